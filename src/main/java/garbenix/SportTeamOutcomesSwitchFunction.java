package garbenix;

import ch.blick.news.news.blu.controller.sport.recentBelreTro.SportRecentBelreTroTeamController;
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTro;
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.team.ui.SportRecentBelreTroTeamViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that routes invoke by lambdaId to one of two controller callbacks. Each callback
 * receives the held view model plus the argument.
 */
public final class SportTeamOutcomesSwitchFunction implements Function1 {
    // Selects which controller callback this instance forwards to.
    public final int lambdaId;
    public final SportRecentBelreTroTeamViewModel model;

    public SportTeamOutcomesSwitchFunction(SportRecentBelreTroTeamViewModel sportRecentBelreTroTeamViewModel, int i) {
        this.lambdaId = i;
        this.model = sportRecentBelreTroTeamViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.lambdaId) {
            // Id 0 expects a Throwable and every other id expects RecentBelreTro. An argument
            // of the wrong type fails the cast with ClassCastException.
            case 0:
                return SportRecentBelreTroTeamController.d(this.model, (Throwable) obj);
            default:
                return SportRecentBelreTroTeamController.e(this.model, (RecentBelreTro) obj);
        }
    }
}
