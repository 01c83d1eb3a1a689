/*
 * A Kotlin Function1 that binds a SportRefereeInfoController and its view model and forwards one
 * emitted value to the controller's static handlers. Selector 0 handles a SportEvent. Any other
 * selector casts the input to Throwable and passes it to handleLoadError.
 * ControllerCallbackDispatcher passes instances of this class to SportRefereeInfoController for
 * its selectors 24 and 25.
 */
package sport.referee.dispatch;

import ch.blick.news.news.blu.controller.sport.refereeInfo.SportRefereeInfoController;
import ch.blick.news.sport.domain.entity.event.SportEvent;
import ch.blick.news.widgets.widgets.sport.refereeInfo.ui.SportRefereeInfoViewModel;

import kotlin.jvm.functions.Function1;

public final class SportRefereeInfoDispatcher implements Function1 {
    public final int selector;
    public final SportRefereeInfoController controller;
    public final SportRefereeInfoViewModel viewModel;

    public SportRefereeInfoDispatcher(SportRefereeInfoController sportRefereeInfoController, SportRefereeInfoViewModel sportRefereeInfoViewModel, int i) {
        this.selector = i;
        this.controller = sportRefereeInfoController;
        this.viewModel = sportRefereeInfoViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                SportRefereeInfoViewModel sportRefereeInfoViewModel = this.viewModel;
                return SportRefereeInfoController.handleSportEvent(this.controller, sportRefereeInfoViewModel, (SportEvent) obj);
            // A SportEvent delivered to an instance with a non-zero selector is cast to Throwable
            // and fails with ClassCastException.
            default:
                return SportRefereeInfoController.handleLoadError(this.controller, this.viewModel, (Throwable) obj);
        }
    }
}
