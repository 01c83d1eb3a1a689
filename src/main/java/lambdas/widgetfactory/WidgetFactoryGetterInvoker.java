/*
 * Supplies a widget DTO parser on demand from a WidgetDtoParserFactory captured at construction.
 * The id fixed in the constructor selects one of twenty-two getter-parser helpers, each called
 * with that factory, and invoke returns the result unchanged. Keeping the factory and the id
 * together means the helper runs only when invoke is called, not when the invoker is built.
 */
package lambdas.widgetfactory;

import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory;

import kotlin.jvm.functions.Function0;

public final class WidgetFactoryGetterInvoker implements Function0 {
    /**
     * Passed to every helper; final, never reassigned, and not checked for null here.
     */
    public final WidgetDtoParserFactory $factory;
    public final int lambdaId;

    /**
     * Stores the id before the factory; the order has no effect, since neither is read until
     * invoke.
     */
    public WidgetFactoryGetterInvoker(WidgetDtoParserFactory widgetDtoParserFactory, int i) {
        this.lambdaId = i;
        this.$factory = widgetDtoParserFactory;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id n maps to createGetterParser n for ids 0 to 20; id 21 and every other id, including
        // 22 or -1, fall to createGetterParser21.
        switch (this.lambdaId) {
            case 0:
                return WidgetDtoParserFactory.createGetterParser0(this.$factory);
            case 1:
                return WidgetDtoParserFactory.createGetterParser1(this.$factory);
            case 2:
                return WidgetDtoParserFactory.createGetterParser2(this.$factory);
            case 3:
                return WidgetDtoParserFactory.createGetterParser3(this.$factory);
            case 4:
                return WidgetDtoParserFactory.createGetterParser4(this.$factory);
            case 5:
                return WidgetDtoParserFactory.createGetterParser5(this.$factory);
            case 6:
                return WidgetDtoParserFactory.createGetterParser6(this.$factory);
            case 7:
                return WidgetDtoParserFactory.createGetterParser7(this.$factory);
            case 8:
                return WidgetDtoParserFactory.createGetterParser8(this.$factory);
            case 9:
                return WidgetDtoParserFactory.createGetterParser9(this.$factory);
            case 10:
                return WidgetDtoParserFactory.createGetterParser10(this.$factory);
            case 11:
                return WidgetDtoParserFactory.createGetterParser11(this.$factory);
            case 12:
                return WidgetDtoParserFactory.createGetterParser12(this.$factory);
            case 13:
                return WidgetDtoParserFactory.createGetterParser13(this.$factory);
            case 14:
                return WidgetDtoParserFactory.createGetterParser14(this.$factory);
            case 15:
                return WidgetDtoParserFactory.createGetterParser15(this.$factory);
            case 16:
                return WidgetDtoParserFactory.createGetterParser16(this.$factory);
            case 17:
                return WidgetDtoParserFactory.createGetterParser17(this.$factory);
            case 18:
                return WidgetDtoParserFactory.createGetterParser18(this.$factory);
            case 19:
                return WidgetDtoParserFactory.createGetterParser19(this.$factory);
            case 20:
                return WidgetDtoParserFactory.createGetterParser20(this.$factory);
            // So an id outside the range still calls createGetterParser21 rather than throwing.
            default:
                return WidgetDtoParserFactory.createGetterParser21(this.$factory);
        }
    }
}
