/*
 * Wraps SportCompetitorListController's result handling in a Kotlin Function1 bound to one
 * controller and view model. Kind 0 treats its argument as the loaded competitor list and returns
 * the controller's updater, and any other kind treats it as a Throwable and returns the
 * load-failure result.
 */
package callbacks;

import ch.blick.news.news.blu.controller.sport.competitorList.SportCompetitorListController;
import ch.blick.news.widgets.widgets.sport.competitorsList.ui.SportCompetitorsListViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CompetitorListResultHandler implements Function1 {

    public final SportCompetitorListController controller;
    public final SportCompetitorsListViewModel viewModel;
    public final int kind;

    public CompetitorListResultHandler(SportCompetitorListController controller, SportCompetitorsListViewModel viewModel, int i) {
        this.kind = i;
        this.controller = controller;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SportCompetitorsListViewModel viewModel = this.viewModel;
                // If the argument's type does not match the kind, the cast throws
                // ClassCastException before the controller is reached.
                List it = (List) obj;
                return SportCompetitorListController.createUpdaterStatic(this.controller, viewModel, it);
            default:
                SportCompetitorsListViewModel viewModel2 = this.viewModel;
                Throwable it2 = (Throwable) obj;
                return SportCompetitorListController.onLoadFailedStatic(this.controller, viewModel2, it2);
        }
    }
}
