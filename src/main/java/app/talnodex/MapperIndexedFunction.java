/*
 * Defers a call into WidgetDtoMapper until invoke, pairing a captured mapper with an index that
 * picks one of thirty static helpers. kind k from 0 to 28 calls the (k+1)th BoundMapper helper, so
 * kind 4 calls fifthBoundMapper(mapper). Each invoke repeats the switch and the call, and the
 * class keeps no result between calls.
 */
package app.talnodex;

import ch.blick.news.news.data.widget.dto.WidgetDtoMapper;

import kotlin.jvm.functions.Function0;

public final class MapperIndexedFunction implements Function0 {
    /**
     * Index into the helper list below; it is read on every invoke and never reassigned.
     */
    public final int kind;
    /**
     * Passed unchanged as the sole argument to whichever helper kind selects.
     */
    public final WidgetDtoMapper mapper;

    /**
     * Takes the mapper first and the index second, the reverse of the order in which the fields
     * are assigned.
     */
    public MapperIndexedFunction(WidgetDtoMapper mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke() {

        int kind = this.kind;
        WidgetDtoMapper mapper = this.mapper;
        // Cases run densely from 0 to 28, one helper per value in ascending order.
        switch (kind) {
            case 0:
                return WidgetDtoMapper.firstBoundMapper(mapper);
            case 1:
                return WidgetDtoMapper.secondBoundMapper(mapper);
            case 2:
                return WidgetDtoMapper.thirdBoundMapper(mapper);
            case 3:
                return WidgetDtoMapper.fourthBoundMapper(mapper);
            case 4:
                return WidgetDtoMapper.fifthBoundMapper(mapper);
            case 5:
                return WidgetDtoMapper.sixthBoundMapper(mapper);
            case 6:
                return WidgetDtoMapper.seventhBoundMapper(mapper);
            case 7:
                return WidgetDtoMapper.eighthBoundMapper(mapper);
            case 8:
                return WidgetDtoMapper.ninthBoundMapper(mapper);
            case 9:
                return WidgetDtoMapper.tenthBoundMapper(mapper);
            case 10:
                return WidgetDtoMapper.eleventhBoundMapper(mapper);
            case 11:
                return WidgetDtoMapper.twelfthBoundMapper(mapper);
            case 12:
                return WidgetDtoMapper.thirteenthBoundMapper(mapper);
            case 13:
                return WidgetDtoMapper.fourteenthBoundMapper(mapper);
            case 14:
                return WidgetDtoMapper.fifteenthBoundMapper(mapper);
            case 15:
                return WidgetDtoMapper.sixteenthBoundMapper(mapper);
            case 16:
                return WidgetDtoMapper.seventeenthBoundMapper(mapper);
            case 17:
                return WidgetDtoMapper.eighteenthBoundMapper(mapper);
            case 18:
                return WidgetDtoMapper.nineteenthBoundMapper(mapper);
            case 19:
                return WidgetDtoMapper.twentiethBoundMapper(mapper);
            case 20:
                return WidgetDtoMapper.twentyFirstBoundMapper(mapper);
            case 21:
                return WidgetDtoMapper.twentySecondBoundMapper(mapper);
            case 22:
                return WidgetDtoMapper.twentyThirdBoundMapper(mapper);
            case 23:
                return WidgetDtoMapper.twentyFourthBoundMapper(mapper);
            case 24:
                return WidgetDtoMapper.twentyFifthBoundMapper(mapper);
            case 25:
                return WidgetDtoMapper.twentySixthBoundMapper(mapper);
            case 26:
                return WidgetDtoMapper.twentySeventhBoundMapper(mapper);
            case 27:
                return WidgetDtoMapper.twentyEighthBoundMapper(mapper);
            case 28:
                return WidgetDtoMapper.twentyNinthBoundMapper(mapper);
            // Kind 29 and any value outside 0 to 28, negatives included, reach
            // thirtiethBoundMapper.
            default:
                return WidgetDtoMapper.thirtiethBoundMapper(mapper);
        }
    }
}
