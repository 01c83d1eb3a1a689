/*
 * Wraps a WidgetDtoMapper and an index as a Kotlin Function0, so the chosen BoundSupplier helper
 * runs only when invoke is called. kind k from 0 to 24 maps to the (k+1)th helper; for instance,
 * kind 10 calls eleventhBoundSupplier(mapper). This switch has twenty-six slots, four fewer than
 * MapperIndexedFunction, so a kind such as 27 gets its own case there but falls through to the
 * default here.
 */
package app.talnodex;

import ch.blick.news.news.data.widget.dto.WidgetDtoMapper;

import kotlin.jvm.functions.Function0;

public final class MapperIndexedSupplier implements Function0 {
    /**
     * Chooses the helper. With only 25 explicit cases, every value from 25 up behaves the same.
     */
    public final int kind;
    /**
     * Forwarded unchanged to the selected helper.
     */
    public final WidgetDtoMapper mapper;

    public MapperIndexedSupplier(WidgetDtoMapper mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke() {

        int kind = this.kind;
        WidgetDtoMapper mapper = this.mapper;
        switch (kind) {
            case 0:
                return WidgetDtoMapper.firstBoundSupplier(mapper);
            case 1:
                return WidgetDtoMapper.secondBoundSupplier(mapper);
            case 2:
                return WidgetDtoMapper.thirdBoundSupplier(mapper);
            case 3:
                return WidgetDtoMapper.fourthBoundSupplier(mapper);
            case 4:
                return WidgetDtoMapper.fifthBoundSupplier(mapper);
            case 5:
                return WidgetDtoMapper.sixthBoundSupplier(mapper);
            case 6:
                return WidgetDtoMapper.seventhBoundSupplier(mapper);
            case 7:
                return WidgetDtoMapper.eighthBoundSupplier(mapper);
            case 8:
                return WidgetDtoMapper.ninthBoundSupplier(mapper);
            case 9:
                return WidgetDtoMapper.tenthBoundSupplier(mapper);
            case 10:
                return WidgetDtoMapper.eleventhBoundSupplier(mapper);
            case 11:
                return WidgetDtoMapper.twelfthBoundSupplier(mapper);
            case 12:
                return WidgetDtoMapper.thirteenthBoundSupplier(mapper);
            case 13:
                return WidgetDtoMapper.fourteenthBoundSupplier(mapper);
            case 14:
                return WidgetDtoMapper.fifteenthBoundSupplier(mapper);
            case 15:
                return WidgetDtoMapper.sixteenthBoundSupplier(mapper);
            case 16:
                return WidgetDtoMapper.seventeenthBoundSupplier(mapper);
            case 17:
                return WidgetDtoMapper.eighteenthBoundSupplier(mapper);
            case 18:
                return WidgetDtoMapper.nineteenthBoundSupplier(mapper);
            case 19:
                return WidgetDtoMapper.twentiethBoundSupplier(mapper);
            case 20:
                return WidgetDtoMapper.twentyFirstBoundSupplier(mapper);
            case 21:
                return WidgetDtoMapper.twentySecondBoundSupplier(mapper);
            case 22:
                return WidgetDtoMapper.twentyThirdBoundSupplier(mapper);
            case 23:
                return WidgetDtoMapper.twentyFourthBoundSupplier(mapper);
            case 24:
                return WidgetDtoMapper.twentyFifthBoundSupplier(mapper);
            // Reached by 25 and by every value outside 0 to 24, including negatives, all giving
            // twentySixthBoundSupplier(mapper).
            default:
                return WidgetDtoMapper.twentySixthBoundSupplier(mapper);
        }
    }
}
