/*
 * Maps a fixed index to one of thirty WidgetCoordinatorModuleKt controller providers, each called
 * with the Koin Scope and ParametersHolder passed to invoke. It has the same shape as
 * WidgetCoordinatorFactory and NewsModuleFactory and differs only in which providers its indices
 * select. The index is its only state, so instances with the same index behave the same. Each
 * result goes back as Object with no check on its type.
 */
package t7;

import ch.blick.news.news.di.WidgetCoordinatorModuleKt;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

// Koin definition that picks its factory function by index.
public final class WidgetCoordinatorExtraFactory implements Function2 {
    /**
     * The branch selector, set once in the constructor and read on every invoke.
     */
    public final int index;

    /**
     * No validation is done: an out-of-range index does not fail here but later selects the
     * default provider.
     */
    public WidgetCoordinatorExtraFactory(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        // Both casts run before the switch, so a call with the wrong argument types throws even
        // before any provider is reached.
        Scope scope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;
        // Indices are not grouped by kind; for example, 3 and 7 sit among the sport providers, so
        // a definition must use the exact number, not a position within a category.
        switch (i) {
            case 0:
                return WidgetCoordinatorModuleKt.provideSportHeimspielScheduleController(scope, parameters);
            case 1:
                return WidgetCoordinatorModuleKt.provideSportHeimspielStartingLineupController(scope, parameters);
            case 2:
                return WidgetCoordinatorModuleKt.provideSportHeimspielStartingListController(scope, parameters);
            case 3:
                return WidgetCoordinatorModuleKt.provideArticleRecommendationsController(scope, parameters);
            case 4:
                return WidgetCoordinatorModuleKt.provideSportHeimspielTeamController(scope, parameters);
            case 5:
                return WidgetCoordinatorModuleKt.provideSportHeimspielWorldCupController(scope, parameters);
            case 6:
                return WidgetCoordinatorModuleKt.provideSportRecentBelreTroMatchController(scope, parameters);
            case 7:
                return WidgetCoordinatorModuleKt.provideChunkController(scope, parameters);
            case 8:
                return WidgetCoordinatorModuleKt.provideSportRecentBelreTroTeamController(scope, parameters);
            case 9:
                return WidgetCoordinatorModuleKt.provideSportRelatedEntitiesController(scope, parameters);
            case 10:
                return WidgetCoordinatorModuleKt.provideSportRefereeInfoController(scope, parameters);
            case 11:
                return WidgetCoordinatorModuleKt.provideSportRelatedMatchesController(scope, parameters);
            case 12:
                return WidgetCoordinatorModuleKt.provideSportScheduledMatchController(scope, parameters);
            case 13:
                return WidgetCoordinatorModuleKt.provideSportScoreboardController(scope, parameters);
            case 14:
                return WidgetCoordinatorModuleKt.provideSportStadiumInfoLivescoreController(scope, parameters);
            case 15:
                return WidgetCoordinatorModuleKt.provideAuthorHeadLineController(scope, parameters);
            case 16:
                return WidgetCoordinatorModuleKt.provideWelriTorController(scope, parameters);
            case 17:
                return WidgetCoordinatorModuleKt.provideSpotifyController(scope, parameters);
            case 18:
                return WidgetCoordinatorModuleKt.provideCommentingController(scope, parameters);
            case 19:
                return WidgetCoordinatorModuleKt.provideTeaserListItemController(scope, parameters);
            case 20:
                return WidgetCoordinatorModuleKt.provideTeaserStandardHorizontalController(scope, parameters);
            case 21:
                return WidgetCoordinatorModuleKt.provideTeaserStandardVerticalController(scope, parameters);
            case 22:
                return WidgetCoordinatorModuleKt.provideTeaserStandardVerticalVideoController(scope, parameters);
            case 23:
                return WidgetCoordinatorModuleKt.provideTeaserToiCommercialController(scope, parameters);
            case 24:
                return WidgetCoordinatorModuleKt.provideTeaserToiController(scope, parameters);
            case 25:
                return WidgetCoordinatorModuleKt.provideTeaserToiMiddleController(scope, parameters);
            case 26:
                return WidgetCoordinatorModuleKt.provideTeaserToiVideoController(scope, parameters);
            case 27:
                return WidgetCoordinatorModuleKt.provideAuthorsController(scope, parameters);
            case 28:
                return WidgetCoordinatorModuleKt.provideTextBoxController(scope, parameters);
            // Index 29 and any value outside 0 to 28, for example 30 or -1, return
            // provideDataWrapperController.
            default:
                return WidgetCoordinatorModuleKt.provideDataWrapperController(scope, parameters);
        }
    }
}
