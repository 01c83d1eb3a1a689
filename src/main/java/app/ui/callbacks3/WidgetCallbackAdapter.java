/*
 * Wraps a function object so that one class can act as an RxJava Consumer, Function or Predicate,
 * forwarding each call to a static helper together with the stored function. The helpers live on
 * PollsRiddleController, WidgetCoordinator or LinkCarouselViewModel. The integer selector splits
 * the work between two methods. accept handles 0, 2, 7, 9 to 12, 16, 17, 20 to 25 and any unlisted
 * value. apply handles 3 to 6, 8, 13 to 15, 18, 19, 26, 27 and any unlisted value. test ignores
 * the selector. Each branch casts the stored function to the dispatcher class its helper expects,
 * so the selector and the function's class must be chosen together.
 */
package app.ui.callbacks3;

import ch.blick.news.news.blu.controller.pollsRiddle.PollsRiddleController;
import ch.blick.news.news.blu.coordinator.WidgetCoordinator;
import ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselViewModel;

import app.ui.widgetcallbacks.WidgetActionDispatcher;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

public final class WidgetCallbackAdapter implements Consumer, Predicate, Function {
    /**
     * Read by accept and apply but not by test. The same value decides the branch in both, so the
     * interface the caller uses determines which table of cases applies.
     */
    public final int selector;
    /**
     * Its runtime class must match the cast in the branch taken: PollsRiddleDispatcher for accept
     * case 0, WidgetActionDispatcher for the other accept cases and for apply case 26, and
     * ActionDispatcher for everything else. A mismatch throws ClassCastException when the callback
     * first fires, not at construction.
     */
    public final Function1 function;

    public WidgetCallbackAdapter(Function1 function, int i) {
        selector = i;
        this.function = function;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        switch (selector) {
            case 0:
                PollsRiddleController.bindViewModel$lambda$10((PollsRiddleDispatcher) function, obj);
                return;
            case 2:
                WidgetCoordinator.bindControllers$lambda$25((WidgetActionDispatcher) function, obj);
                return;
            case 7:
                WidgetCoordinator.bindControllers$lambda$26((WidgetActionDispatcher) function, obj);
                return;
            case 9:
                WidgetCoordinator.bindControllers$lambda$27((WidgetActionDispatcher) function, obj);
                return;
            case 10:
                WidgetCoordinator.bindControllers$lambda$28((WidgetActionDispatcher) function, obj);
                return;
            case 11:
                WidgetCoordinator.bindControllers$lambda$29((WidgetActionDispatcher) function, obj);
                return;
            case 12:
                WidgetCoordinator.bindControllers$lambda$30((WidgetActionDispatcher) function, obj);
                return;
            case 16:
                WidgetCoordinator.bindControllers$lambda$31((WidgetActionDispatcher) function, obj);
                return;
            case 17:
                WidgetCoordinator.bindControllers$lambda$32((WidgetActionDispatcher) function, obj);
                return;
            case 20:
                WidgetCoordinator.bindControllers$lambda$33((WidgetActionDispatcher) function, obj);
                return;
            case 21:
                WidgetCoordinator.bindControllers$lambda$34((WidgetActionDispatcher) function, obj);
                return;
            case 22:
                WidgetCoordinator.bindControllers$lambda$35((WidgetActionDispatcher) function, obj);
                return;
            case 23:
                WidgetCoordinator.bindControllers$lambda$36((WidgetActionDispatcher) function, obj);
                return;
            case 24:
                WidgetCoordinator.bindControllers$lambda$37((WidgetActionDispatcher) function, obj);
                return;
            case 25:
                WidgetCoordinator.bindControllers$lambda$38((WidgetActionDispatcher) function, obj);
                return;
            // Catches every selector not listed above, for example 1, 26 or 30, and treats the
            // function as a WidgetActionDispatcher.
            default:
                WidgetCoordinator.bindControllers$lambda$39((WidgetActionDispatcher) function, obj);
                return;
        }
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        switch (selector) {
            case 3:
                return WidgetCoordinator.bindControllers$lambda$40((ActionDispatcher) function, obj);
            case 4:
                return WidgetCoordinator.bindControllers$lambda$41((ActionDispatcher) function, obj);
            case 5:
                return WidgetCoordinator.bindControllers$lambda$42((ActionDispatcher) function, obj);
            case 6:
                return WidgetCoordinator.bindControllers$lambda$43((ActionDispatcher) function, obj);
            case 8:
                return WidgetCoordinator.bindControllers$lambda$44((ActionDispatcher) function, obj);
            case 13:
                return WidgetCoordinator.bindControllers$lambda$45((ActionDispatcher) function, obj);
            case 14:
                return WidgetCoordinator.bindControllers$lambda$46((ActionDispatcher) function, obj);
            case 15:
                return WidgetCoordinator.bindControllers$lambda$47((ActionDispatcher) function, obj);
            case 18:
                return WidgetCoordinator.bindControllers$lambda$48((ActionDispatcher) function, obj);
            case 19:
                return WidgetCoordinator.bindControllers$lambda$49((ActionDispatcher) function, obj);
            // The only apply case that expects a WidgetActionDispatcher instead of an
            // ActionDispatcher.
            case 26:
                return WidgetCoordinator.bindControllers$lambda$50((WidgetActionDispatcher) function, obj);
            case 27:
                return WidgetCoordinator.bindControllers$lambda$51((ActionDispatcher) function, obj);
            // Any selector without its own case here, such as 28 or 0, maps through the
            // link-carousel view-model helper rather than the coordinator.
            default:
                return LinkCarouselViewModel._init_$lambda$1$lambda$0((ActionDispatcher) function, obj);
        }
    }

    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) {
        // Calls the same helper for every selector, so the result depends only on the function and
        // the item.
        return WidgetCoordinator.bindControllers$lambda$52((ActionDispatcher) function, obj);
    }
}
