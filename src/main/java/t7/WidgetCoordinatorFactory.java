/*
 * Maps a fixed index to one of thirty WidgetCoordinatorModuleKt controller providers and calls it
 * with the Koin Scope and ParametersHolder given to invoke. It works like
 * WidgetCoordinatorExtraFactory, with its own set of indices: 0 to 28 name a provider each, and
 * anything else goes to the default. Nothing is cached, so each invoke calls the provider again
 * and returns whatever it builds.
 */
package t7;

import ch.blick.news.news.di.WidgetCoordinatorModuleKt;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

// Koin definition that picks its factory function by index.
public final class WidgetCoordinatorFactory implements Function2 {
    /**
     * Chosen once at construction; every call to invoke on this instance goes to the same
     * provider.
     */
    public final int index;

    /**
     * Any int is accepted; values outside 0 to 28 are not rejected and fall to the default
     * provider.
     */
    public WidgetCoordinatorFactory(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        // Casting before the switch means a wrong argument type fails the same way whichever
        // branch the index selects.
        Scope scope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;
        // Each case is a single call with the same argument pair, so adding a provider means
        // adding a case number and making sure callers build instances with it.
        switch (i) {
            case 0:
                return WidgetCoordinatorModuleKt.provideHtmlTextBodyController(scope, parameters);
            case 1:
                return WidgetCoordinatorModuleKt.provideImageGalleryController(scope, parameters);
            case 2:
                return WidgetCoordinatorModuleKt.provideImageSingleController(scope, parameters);
            case 3:
                return WidgetCoordinatorModuleKt.provideLeadImageController(scope, parameters);
            case 4:
                return WidgetCoordinatorModuleKt.provideLinkCarouselController(scope, parameters);
            case 5:
                return WidgetCoordinatorModuleKt.provideMoreAboutController(scope, parameters);
            case 6:
                return WidgetCoordinatorModuleKt.providePianoContainerController(scope, parameters);
            case 7:
                return WidgetCoordinatorModuleKt.providePianoInlineController(scope, parameters);
            case 8:
                return WidgetCoordinatorModuleKt.providePodcastPodigeeController(scope, parameters);
            case 9:
                return WidgetCoordinatorModuleKt.provideAiArticleQuestionsController(scope, parameters);
            case 10:
                return WidgetCoordinatorModuleKt.providePollsRiddleController(scope, parameters);
            case 11:
                return WidgetCoordinatorModuleKt.provideFentenoContainerController(scope, parameters);
            case 12:
                return WidgetCoordinatorModuleKt.provideRecipeSourceController(scope, parameters);
            case 13:
                return WidgetCoordinatorModuleKt.provideGalviLinTeadsController(scope, parameters);
            case 14:
                return WidgetCoordinatorModuleKt.provideSectionHeaderController(scope, parameters);
            case 15:
                return WidgetCoordinatorModuleKt.provideAdBrandStudioController(scope, parameters);
            case 16:
                return WidgetCoordinatorModuleKt.provideSocialController(scope, parameters);
            case 17:
                return WidgetCoordinatorModuleKt.provideSportBannerController(scope, parameters);
            case 18:
                return WidgetCoordinatorModuleKt.provideSportCompetitorController(scope, parameters);
            case 19:
                return WidgetCoordinatorModuleKt.provideSportCompetitorListController(scope, parameters);
            case 20:
                return WidgetCoordinatorModuleKt.provideSportEntityRelatedMatchesController(scope, parameters);
            case 21:
                return WidgetCoordinatorModuleKt.provideAiArticleSummaryController(scope, parameters);
            case 22:
                return WidgetCoordinatorModuleKt.provideSportEntityScheduleController(scope, parameters);
            case 23:
                return WidgetCoordinatorModuleKt.provideSportGameStartController(scope, parameters);
            case 24:
                return WidgetCoordinatorModuleKt.provideSportHeimspielLineupsController(scope, parameters);
            case 25:
                return WidgetCoordinatorModuleKt.provideSportHeimspielLiveCenterController(scope, parameters);
            case 26:
                return WidgetCoordinatorModuleKt.provideCarouselController(scope, parameters);
            case 27:
                return WidgetCoordinatorModuleKt.provideSportHeimspielSolvoLinController(scope, parameters);
            case 28:
                return WidgetCoordinatorModuleKt.provideSportHeimspielRankingController(scope, parameters);
            // Index 29 and every other value outside 0 to 28, negatives included, return
            // provideSportHeimspielResultController.
            default:
                return WidgetCoordinatorModuleKt.provideSportHeimspielResultController(scope, parameters);
        }
    }
}
