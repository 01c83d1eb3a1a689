/*
 * Chooses and runs one of thirty argument-free WidgetDtoMapper StaticMapper helpers when invoke is
 * called, keeping only the index that selects it. kind k from 0 to 28 calls the (k+1)th helper, so
 * kind 0 calls firstStaticMapper and kind 28 calls twentyNinthStaticMapper. MapperIndexedFunction
 * has the same thirty slots, but this class captures and passes no mapper instance.
 */
package app.talnodex;

import ch.blick.news.news.data.widget.dto.WidgetDtoMapper;

import kotlin.jvm.functions.Function0;

public final class StaticIndexedFunction implements Function0 {
    /**
     * Set once by the constructor; every invoke switches on it afresh.
     */
    public final int kind;

    public StaticIndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {

        // The switch reads the field directly because no other state feeds the choice.
        switch (this.kind) {
            case 0:
                return WidgetDtoMapper.firstStaticMapper();
            case 1:
                return WidgetDtoMapper.secondStaticMapper();
            case 2:
                return WidgetDtoMapper.thirdStaticMapper();
            case 3:
                return WidgetDtoMapper.fourthStaticMapper();
            case 4:
                return WidgetDtoMapper.fifthStaticMapper();
            case 5:
                return WidgetDtoMapper.sixthStaticMapper();
            case 6:
                return WidgetDtoMapper.seventhStaticMapper();
            case 7:
                return WidgetDtoMapper.eighthStaticMapper();
            case 8:
                return WidgetDtoMapper.ninthStaticMapper();
            case 9:
                return WidgetDtoMapper.tenthStaticMapper();
            case 10:
                return WidgetDtoMapper.eleventhStaticMapper();
            case 11:
                return WidgetDtoMapper.twelfthStaticMapper();
            case 12:
                return WidgetDtoMapper.thirteenthStaticMapper();
            case 13:
                return WidgetDtoMapper.fourteenthStaticMapper();
            case 14:
                return WidgetDtoMapper.fifteenthStaticMapper();
            case 15:
                return WidgetDtoMapper.sixteenthStaticMapper();
            case 16:
                return WidgetDtoMapper.seventeenthStaticMapper();
            case 17:
                return WidgetDtoMapper.eighteenthStaticMapper();
            case 18:
                return WidgetDtoMapper.nineteenthStaticMapper();
            case 19:
                return WidgetDtoMapper.twentiethStaticMapper();
            case 20:
                return WidgetDtoMapper.twentyFirstStaticMapper();
            case 21:
                return WidgetDtoMapper.twentySecondStaticMapper();
            case 22:
                return WidgetDtoMapper.twentyThirdStaticMapper();
            case 23:
                return WidgetDtoMapper.twentyFourthStaticMapper();
            case 24:
                return WidgetDtoMapper.twentyFifthStaticMapper();
            case 25:
                return WidgetDtoMapper.twentySixthStaticMapper();
            case 26:
                return WidgetDtoMapper.twentySeventhStaticMapper();
            case 27:
                return WidgetDtoMapper.twentyEighthStaticMapper();
            case 28:
                return WidgetDtoMapper.twentyNinthStaticMapper();
            // Covers 29 and any value outside 0 to 28, negatives included, via
            // thirtiethStaticMapper.
            default:
                return WidgetDtoMapper.thirtiethStaticMapper();

        }
    }
}
