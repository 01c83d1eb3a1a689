/*
 * Wraps one of three list steps of SportCompetitorListController in a Kotlin Function1, picked by
 * the kind fixed at construction: 0 maps competitors, 1 maps widget models, and any other kind
 * disposes view models. The chosen controller call's result is returned unchanged.
 */
package callbacks;

import ch.blick.news.news.blu.controller.sport.competitorList.SportCompetitorListController;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CompetitorListTransform implements Function1 {

    public final int kind;
    public final SportCompetitorListController controller;

    public CompetitorListTransform(SportCompetitorListController sportCompetitorListController, int i) {
        this.kind = i;
        this.controller = sportCompetitorListController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        SportCompetitorListController sportCompetitorListController = this.controller;
        // The cast runs before the switch, so a non-List argument fails for every kind.
        List it = (List) obj;
        switch (i) {
            case 0:
                return SportCompetitorListController.mapCompetitorsStatic(sportCompetitorListController, it);
            case 1:
                return SportCompetitorListController.mapWidgetModelsStatic(sportCompetitorListController, it);
            default:
                return SportCompetitorListController.disposeViewModelsStatic(sportCompetitorListController, it);
        }
    }
}
