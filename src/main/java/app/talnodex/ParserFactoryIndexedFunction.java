/*
 * Runs one of thirty no-argument factory helpers on invoke, chosen by kind, without capturing any
 * object. Kinds 0 to 10 call WidgetDtoMapper default mappers, 11 and 12 call WidgetItemDecoration
 * helpers, and 13 to 28 plus the default call WidgetDtoParserFactory parsers. Because three helper
 * families share one index space, the parser number is offset from the kind.
 */
package app.talnodex;

import ch.blick.news.news.data.widget.dto.WidgetDtoMapper;
import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory;
import ch.blick.news.news.ui.recyclerview.itemdecoration.WidgetItemDecoration;

import kotlin.jvm.functions.Function0;

public final class ParserFactoryIndexedFunction implements Function0 {
    /**
     * The only state; it picks which factory helper invoke calls.
     */
    public final int kind;

    public ParserFactoryIndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {

        switch (this.kind) {
            // Kind k from 0 to 10 calls the (k+1)th DefaultMapper, so kind 10 reaches
            // eleventhDefaultMapper.
            case 0:
                return WidgetDtoMapper.firstDefaultMapper();
            case 1:
                return WidgetDtoMapper.secondDefaultMapper();
            case 2:
                return WidgetDtoMapper.thirdDefaultMapper();
            case 3:
                return WidgetDtoMapper.fourthDefaultMapper();
            case 4:
                return WidgetDtoMapper.fifthDefaultMapper();
            case 5:
                return WidgetDtoMapper.sixthDefaultMapper();
            case 6:
                return WidgetDtoMapper.seventhDefaultMapper();
            case 7:
                return WidgetDtoMapper.eighthDefaultMapper();
            case 8:
                return WidgetDtoMapper.ninthDefaultMapper();
            case 9:
                return WidgetDtoMapper.tenthDefaultMapper();
            case 10:
                return WidgetDtoMapper.eleventhDefaultMapper();
            case 11:
                return WidgetItemDecoration.newPaint();
            case 12:
                return WidgetItemDecoration.newRect();
            // Parser helpers start here: kind k from 13 to 28 calls parser number k minus 12, so
            // kind 20 gives eighthFactoryParser.
            case 13:
                return WidgetDtoParserFactory.firstFactoryParser();
            case 14:
                return WidgetDtoParserFactory.secondFactoryParser();
            case 15:
                return WidgetDtoParserFactory.thirdFactoryParser();
            case 16:
                return WidgetDtoParserFactory.fourthFactoryParser();
            case 17:
                return WidgetDtoParserFactory.fifthFactoryParser();
            case 18:
                return WidgetDtoParserFactory.sixthFactoryParser();
            case 19:
                return WidgetDtoParserFactory.seventhFactoryParser();
            case 20:
                return WidgetDtoParserFactory.eighthFactoryParser();
            case 21:
                return WidgetDtoParserFactory.ninthFactoryParser();
            case 22:
                return WidgetDtoParserFactory.tenthFactoryParser();
            case 23:
                return WidgetDtoParserFactory.eleventhFactoryParser();
            case 24:
                return WidgetDtoParserFactory.twelfthFactoryParser();
            case 25:
                return WidgetDtoParserFactory.thirteenthFactoryParser();
            case 26:
                return WidgetDtoParserFactory.fourteenthFactoryParser();
            case 27:
                return WidgetDtoParserFactory.fifteenthFactoryParser();
            case 28:
                return WidgetDtoParserFactory.sixteenthFactoryParser();
            // Kind 29 and all values outside 0 to 28 call seventeenthFactoryParser.
            default:
                return WidgetDtoParserFactory.seventeenthFactoryParser();
        }
    }
}
