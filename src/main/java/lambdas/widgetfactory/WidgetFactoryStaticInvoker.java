/*
 * Supplies widget DTO parsers from thirty static helpers on WidgetDtoParserFactory, choosing the
 * helper by an integer id fixed at construction. Unlike the instance and getter invokers, it
 * captures nothing but the id, so it can be built without a factory instance.
 */
package lambdas.widgetfactory;

import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory;

import kotlin.jvm.functions.Function0;

public final class WidgetFactoryStaticInvoker implements Function0 {
    /**
     * Picks the helper; final, so repeated invoke calls on one instance always reach the same
     * createStaticParser method.
     */
    public final int lambdaId;

    /**
     * Accepts any int; out-of-range values are not rejected here but resolved by the default in
     * invoke.
     */
    public WidgetFactoryStaticInvoker(int i) {
        this.lambdaId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // With no argument to cast, the id alone decides the call: for ids 0 to 28, id n runs
        // createStaticParser n, so id 5 runs createStaticParser5.
        switch (this.lambdaId) {
            case 0:
                return WidgetDtoParserFactory.createStaticParser0();
            case 1:
                return WidgetDtoParserFactory.createStaticParser1();
            case 2:
                return WidgetDtoParserFactory.createStaticParser2();
            case 3:
                return WidgetDtoParserFactory.createStaticParser3();
            case 4:
                return WidgetDtoParserFactory.createStaticParser4();
            case 5:
                return WidgetDtoParserFactory.createStaticParser5();
            case 6:
                return WidgetDtoParserFactory.createStaticParser6();
            case 7:
                return WidgetDtoParserFactory.createStaticParser7();
            case 8:
                return WidgetDtoParserFactory.createStaticParser8();
            case 9:
                return WidgetDtoParserFactory.createStaticParser9();
            case 10:
                return WidgetDtoParserFactory.createStaticParser10();
            case 11:
                return WidgetDtoParserFactory.createStaticParser11();
            case 12:
                return WidgetDtoParserFactory.createStaticParser12();
            case 13:
                return WidgetDtoParserFactory.createStaticParser13();
            case 14:
                return WidgetDtoParserFactory.createStaticParser14();
            case 15:
                return WidgetDtoParserFactory.createStaticParser15();
            case 16:
                return WidgetDtoParserFactory.createStaticParser16();
            case 17:
                return WidgetDtoParserFactory.createStaticParser17();
            case 18:
                return WidgetDtoParserFactory.createStaticParser18();
            case 19:
                return WidgetDtoParserFactory.createStaticParser19();
            case 20:
                return WidgetDtoParserFactory.createStaticParser20();
            case 21:
                return WidgetDtoParserFactory.createStaticParser21();
            case 22:
                return WidgetDtoParserFactory.createStaticParser22();
            case 23:
                return WidgetDtoParserFactory.createStaticParser23();
            case 24:
                return WidgetDtoParserFactory.createStaticParser24();
            case 25:
                return WidgetDtoParserFactory.createStaticParser25();
            case 26:
                return WidgetDtoParserFactory.createStaticParser26();
            case 27:
                return WidgetDtoParserFactory.createStaticParser27();
            case 28:
                return WidgetDtoParserFactory.createStaticParser28();
            // Id 29 and any other id outside 0 to 28, such as 100, run createStaticParser29.
            default:
                return WidgetDtoParserFactory.createStaticParser29();
        }
    }
}
