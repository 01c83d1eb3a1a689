/*
 * Adapts a function object to RxJava's Consumer and Function interfaces for the widget coordinator
 * and for the link-carousel view and view model. Each call forwards the stored function and the
 * emitted item to a static helper picked by the selector. accept sends 0 to 16 to
 * WidgetCoordinator, 17 to 24 to LinkCarouselView, and 28 plus any unlisted value to
 * LinkCarouselViewModel. apply maps 25 and 26 to their own helpers and sends everything else to a
 * view-model impression helper. Unlike WidgetCallbackAdapter, this class passes the function on
 * without casting it.
 */
package app.ui.widgetcallbacks;

import ch.blick.news.news.blu.coordinator.WidgetCoordinator;
import ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselView;
import ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class WidgetConsumerAdapter implements Consumer, Function {
    /**
     * One value serves both methods. For example, 25 picks the current-state mapping in apply,
     * while in accept it has no case and reaches the default branch.
     */
    public final int selector;
    /**
     * Handed on uncast, so its concrete class is checked, if at all, only by the helper it
     * reaches.
     */
    public final Function1 function;

    public WidgetConsumerAdapter(Function1 function, int i) {
        selector = i;
        this.function = function;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // Every branch returns right after its helper, so exactly one helper runs per item.
        switch (selector) {
            case 0:
                WidgetCoordinator.bindControllers$lambda$53(function, obj);
                return;
            case 1:
                WidgetCoordinator.bindControllers$lambda$54(function, obj);
                return;
            case 2:
                WidgetCoordinator.bindControllers$lambda$55(function, obj);
                return;
            case 3:
                WidgetCoordinator.bindControllers$lambda$56(function, obj);
                return;
            case 4:
                WidgetCoordinator.bindControllers$lambda$57(function, obj);
                return;
            case 5:
                WidgetCoordinator.bindControllers$lambda$58(function, obj);
                return;
            case 6:
                WidgetCoordinator.bindControllers$lambda$59(function, obj);
                return;
            case 7:
                WidgetCoordinator.bindControllers$lambda$60(function, obj);
                return;
            case 8:
                WidgetCoordinator.bindControllers$lambda$61(function, obj);
                return;
            case 9:
                WidgetCoordinator.bindControllers$lambda$62(function, obj);
                return;
            case 10:
                WidgetCoordinator.bindControllers$lambda$63(function, obj);
                return;
            case 11:
                WidgetCoordinator.bindControllers$lambda$64(function, obj);
                return;
            case 12:
                WidgetCoordinator.bindControllers$lambda$65(function, obj);
                return;
            case 13:
                WidgetCoordinator.bindControllers$lambda$66(function, obj);
                return;
            case 14:
                WidgetCoordinator.bindControllers$lambda$67(function, obj);
                return;
            case 15:
                WidgetCoordinator.bindControllers$lambda$68(function, obj);
                return;
            case 16:
                WidgetCoordinator.bindControllers$lambda$69(function, obj);
                return;
            case 17:
                LinkCarouselView.bind$lambda$0(function, obj);
                return;
            case 18:
                LinkCarouselView.bind$lambda$1(function, obj);
                return;
            case 19:
                LinkCarouselView.bind$lambda$2(function, obj);
                return;
            case 20:
                LinkCarouselView.bind$lambda$3(function, obj);
                return;
            case 21:
                LinkCarouselView.bind$lambda$4(function, obj);
                return;
            case 22:
                LinkCarouselView.bind$lambda$5(function, obj);
                return;
            case 23:
                LinkCarouselView.bind$lambda$6(function, obj);
                return;
            case 24:
                LinkCarouselView.bind$lambda$7(function, obj);
                return;
            case 28:
                LinkCarouselViewModel.load$lambda$10(function, obj);
                return;
            // Reached by 25, 26, 27, 29 and above, and negatives.
            default:
                LinkCarouselViewModel.logLinkCarouselWidgetImpression$lambda$10(function, obj);
                return;
        }
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        switch (selector) {
            case 25:
                return LinkCarouselViewModel.currentStateAsFlow$lambda$3(function, obj);
            case 26:
                return LinkCarouselViewModel._get_actionFlow_$lambda$0(function, obj);
            // Any selector except 25 and 26, including 27 and 0, reaches the impression helper.
            default:
                return LinkCarouselViewModel.enabledLinkCarouselWidgetImpression$lambda$12(function, obj);
        }
    }
}
