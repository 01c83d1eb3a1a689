/*
 * Wraps a polls-and-riddle controller as a one-argument function so that events and view-model
 * updates can be forwarded to it. The selector picks one of three controller handlers, and each
 * handler receives the stored controller and the cast argument.
 */
package app.ui.callbacks3;

import ch.blick.news.news.blu.controller.pollsRiddle.PollsRiddleController;
import ch.blick.news.widgets.widgets.pollsriddle.ui.PollsRiddleEvent;
import ch.blick.news.widgets.widgets.pollsriddle.ui.PollsRiddleViewModel;

import kotlin.jvm.functions.Function1;

public final class PollsRiddleDispatcher implements Function1 {
    public final int selector;
    public final PollsRiddleController controller;

    public PollsRiddleDispatcher(PollsRiddleController controller, int i) {
        selector = i;
        this.controller = controller;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                return PollsRiddleController.onAcceptAllCookiesClick(controller, (PollsRiddleEvent.AcceptAllCookiesClick) obj);
            case 1:
                return PollsRiddleController.onViewModelUpdated(controller, (PollsRiddleViewModel) obj);
            // Every selector other than 0 and 1 lands here, including negatives, and expects a
            // more-info click event.
            default:
                return PollsRiddleController.bindViewModel$lambda$0$lambda$9$lambda$4$lambda$1(controller, (PollsRiddleEvent.CmpMoreInfoClick) obj);
        }
    }
}
