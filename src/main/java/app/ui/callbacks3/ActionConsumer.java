/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so one class can serve as many
 * different subscriber callbacks. The integer given at construction picks which static handler on
 * PollsRiddleController or WidgetCoordinator receives each emitted item, along with the stored
 * function. The selector and the function are fixed once the object is built, so an instance
 * always routes to the same handler. Selectors 0 to 4 go to the polls-and-riddle controller, 5 to
 * 28 go to the widget coordinator, and any other value takes the last coordinator handler.
 */
package app.ui.callbacks3;

import ch.blick.news.news.blu.controller.pollsRiddle.PollsRiddleController;
import ch.blick.news.news.blu.coordinator.WidgetCoordinator;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ActionConsumer implements Consumer {
    /**
     * Chooses the handler in accept. It is read on every call and never changed after
     * construction. Values outside 0 to 28, including negatives, are not rejected.
     */
    public final int selector;
    /**
     * Passed unchanged as the first argument to whichever handler the selector picks; this class
     * never calls it itself.
     */
    public final Function1 function;

    /**
     * The parameters come in the order function then selector, the reverse of the field order. A
     * wrong integer is not caught: it silently routes items to a different handler.
     */
    public ActionConsumer(Function1 function, int i) {
        selector = i;
        this.function = function;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Each case returns right after its handler, so no case falls through into the next.
        // Exceptions thrown by the handler propagate to the Rx stream that called accept.
        switch (selector) {
            case 0:
                PollsRiddleController.bindViewModel$lambda$0$lambda$9$lambda$4(function, obj);
                return;
            case 1:
                PollsRiddleController.bindViewModel$lambda$0$lambda$9(function, obj);
                return;
            case 2:
                PollsRiddleController.bindViewModel$lambda$0(function, obj);
                return;
            case 3:
                PollsRiddleController.bindViewModel$lambda$0$lambda$8(function, obj);
                return;
            case 4:
                PollsRiddleController.bindViewModel$lambda$0$lambda$7(function, obj);
                return;
            case 5:
                WidgetCoordinator.bindControllers$lambda$0(function, obj);
                return;
            case 6:
                WidgetCoordinator.bindControllers$lambda$1(function, obj);
                return;
            case 7:
                WidgetCoordinator.bindControllers$lambda$2(function, obj);
                return;
            case 8:
                WidgetCoordinator.bindControllers$lambda$3(function, obj);
                return;
            case 9:
                WidgetCoordinator.bindControllers$lambda$4(function, obj);
                return;
            case 10:
                WidgetCoordinator.bindControllers$lambda$5(function, obj);
                return;
            case 11:
                WidgetCoordinator.bindControllers$lambda$6(function, obj);
                return;
            case 12:
                WidgetCoordinator.bindControllers$lambda$7(function, obj);
                return;
            case 13:
                WidgetCoordinator.bindControllers$lambda$8(function, obj);
                return;
            case 14:
                WidgetCoordinator.bindControllers$lambda$9(function, obj);
                return;
            case 15:
                WidgetCoordinator.bindControllers$lambda$10(function, obj);
                return;
            case 16:
                WidgetCoordinator.bindControllers$lambda$11(function, obj);
                return;
            case 17:
                WidgetCoordinator.bindControllers$lambda$12(function, obj);
                return;
            case 18:
                WidgetCoordinator.bindControllers$lambda$13(function, obj);
                return;
            case 19:
                WidgetCoordinator.bindControllers$lambda$14(function, obj);
                return;
            case 20:
                WidgetCoordinator.bindControllers$lambda$15(function, obj);
                return;
            case 21:
                WidgetCoordinator.bindControllers$lambda$16(function, obj);
                return;
            case 22:
                WidgetCoordinator.bindControllers$lambda$17(function, obj);
                return;
            case 23:
                WidgetCoordinator.bindControllers$lambda$18(function, obj);
                return;
            case 24:
                WidgetCoordinator.bindControllers$lambda$19(function, obj);
                return;
            case 25:
                WidgetCoordinator.bindControllers$lambda$20(function, obj);
                return;
            case 26:
                WidgetCoordinator.bindControllers$lambda$21(function, obj);
                return;
            case 27:
                WidgetCoordinator.bindControllers$lambda$22(function, obj);
                return;
            case 28:
                WidgetCoordinator.bindControllers$lambda$23(function, obj);
                return;
            // Catches 29 and above as well as negatives. For example, selector 40 and selector -1
            // both run this handler.
            default:
                WidgetCoordinator.bindControllers$lambda$24(function, obj);
                return;
        }
    }
}
