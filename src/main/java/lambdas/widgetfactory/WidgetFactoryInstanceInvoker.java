/*
 * Supplies widget DTO parsers lazily from a captured WidgetDtoParserFactory. The constructor fixes
 * the factory and an integer id, and each invoke passes the factory to the createParser helper
 * whose number equals the id. It follows the same pattern as the getter invoker, but with thirty
 * helpers instead of twenty-two, and the two sets of helpers are distinct.
 */
package lambdas.widgetfactory;

import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory;

import kotlin.jvm.functions.Function0;

public final class WidgetFactoryInstanceInvoker implements Function0 {
    /**
     * The factory handed to whichever helper the id selects; an instance can only ever use the
     * factory it was built with.
     */
    public final WidgetDtoParserFactory $factory;
    public final int lambdaId;

    /**
     * The id is not range-checked, so any int is accepted here and resolved only in invoke.
     */
    public WidgetFactoryInstanceInvoker(WidgetDtoParserFactory widgetDtoParserFactory, int i) {
        this.lambdaId = i;
        this.$factory = widgetDtoParserFactory;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 28 map one to one onto createParser0 to createParser28; for example, id 12
        // calls createParser12 with the stored factory.
        switch (this.lambdaId) {
            case 0:
                return WidgetDtoParserFactory.createParser0(this.$factory);
            case 1:
                return WidgetDtoParserFactory.createParser1(this.$factory);
            case 2:
                return WidgetDtoParserFactory.createParser2(this.$factory);
            case 3:
                return WidgetDtoParserFactory.createParser3(this.$factory);
            case 4:
                return WidgetDtoParserFactory.createParser4(this.$factory);
            case 5:
                return WidgetDtoParserFactory.createParser5(this.$factory);
            case 6:
                return WidgetDtoParserFactory.createParser6(this.$factory);
            case 7:
                return WidgetDtoParserFactory.createParser7(this.$factory);
            case 8:
                return WidgetDtoParserFactory.createParser8(this.$factory);
            case 9:
                return WidgetDtoParserFactory.createParser9(this.$factory);
            case 10:
                return WidgetDtoParserFactory.createParser10(this.$factory);
            case 11:
                return WidgetDtoParserFactory.createParser11(this.$factory);
            case 12:
                return WidgetDtoParserFactory.createParser12(this.$factory);
            case 13:
                return WidgetDtoParserFactory.createParser13(this.$factory);
            case 14:
                return WidgetDtoParserFactory.createParser14(this.$factory);
            case 15:
                return WidgetDtoParserFactory.createParser15(this.$factory);
            case 16:
                return WidgetDtoParserFactory.createParser16(this.$factory);
            case 17:
                return WidgetDtoParserFactory.createParser17(this.$factory);
            case 18:
                return WidgetDtoParserFactory.createParser18(this.$factory);
            case 19:
                return WidgetDtoParserFactory.createParser19(this.$factory);
            case 20:
                return WidgetDtoParserFactory.createParser20(this.$factory);
            case 21:
                return WidgetDtoParserFactory.createParser21(this.$factory);
            case 22:
                return WidgetDtoParserFactory.createParser22(this.$factory);
            case 23:
                return WidgetDtoParserFactory.createParser23(this.$factory);
            case 24:
                return WidgetDtoParserFactory.createParser24(this.$factory);
            case 25:
                return WidgetDtoParserFactory.createParser25(this.$factory);
            case 26:
                return WidgetDtoParserFactory.createParser26(this.$factory);
            case 27:
                return WidgetDtoParserFactory.createParser27(this.$factory);
            case 28:
                return WidgetDtoParserFactory.createParser28(this.$factory);
            // Id 29 and every id outside 0 to 28, such as 30 or -5, end here at createParser29, so
            // an id beyond the range gives that helper's result rather than an exception.
            default:
                return WidgetDtoParserFactory.createParser29(this.$factory);
        }
    }
}
