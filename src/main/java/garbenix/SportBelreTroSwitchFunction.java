package garbenix;

import ch.blick.news.news.blu.controller.sport.recentBelreTro.SportRecentBelreTroMatchController;
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTroMatch;
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.match.ui.SportRecentBelreTroMatchViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that routes invoke by lambdaId to one of two controller callbacks. Each callback
 * receives the held view model plus the argument.
 */
public final class SportBelreTroSwitchFunction implements Function1 {
    // Selects which controller callback this instance forwards to.
    public final int lambdaId;
    public final SportRecentBelreTroMatchViewModel model;

    public SportBelreTroSwitchFunction(SportRecentBelreTroMatchViewModel sportRecentBelreTroMatchViewModel, int i) {
        this.lambdaId = i;
        this.model = sportRecentBelreTroMatchViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.lambdaId) {
            // Id 0 expects a Throwable and every other id expects a RecentBelreTroMatch. An
            // argument of the wrong type fails the cast with ClassCastException.
            case 0:
                return SportRecentBelreTroMatchController.g(this.model, (Throwable) obj);
            default:
                return SportRecentBelreTroMatchController.m(this.model, (RecentBelreTroMatch) obj);
        }
    }
}
