/*
 * Picks one of thirty provider functions by a fixed index and passes it the Koin Scope and
 * ParametersHolder given to invoke. Indices 0 to 23 call NewsModuleKt getters, and 24 up to the
 * default call WidgetCoordinatorModuleKt providers. The result is returned as Object without any
 * check on its type. Both arguments are cast before the switch, so a wrong argument type fails
 * with ClassCastException whichever branch is chosen.
 */
package t7;

import ch.blick.news.news.di.NewsModuleKt;
import ch.blick.news.news.di.WidgetCoordinatorModuleKt;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

// Koin definition that picks its factory function by index.
public final class NewsModuleFactory implements Function2 {
    /**
     * Fixed at construction; it decides which of the thirty branches invoke takes on every call.
     */
    public final int index;

    /**
     * Any int is accepted; out-of-range values are not rejected but fall through to the default
     * provider.
     */
    public NewsModuleFactory(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        // Casting once, ahead of the switch, gives every branch the same typed pair and keeps each
        // case to a single call.
        Scope scope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;
        switch (i) {
            case 0:
                return NewsModuleKt.getSectionTrackingDispatcher(scope, parameters);
            case 1:
                return NewsModuleKt.getBrowserRequiredDependency(scope, parameters);
            case 2:
                return NewsModuleKt.getTopicOnboardingViewModel(scope, parameters);
            case 3:
                return NewsModuleKt.getVideoPlayerTrackingDispatcher(scope, parameters);
            case 4:
                return NewsModuleKt.getRecipeForegroundDrawer(scope, parameters);
            case 5:
                return NewsModuleKt.getWidgetItemDecoration(scope, parameters);
            case 6:
                return NewsModuleKt.getSingleWidgetViewModelRepository(scope, parameters);
            case 7:
                return NewsModuleKt.getBrowserTracker(scope, parameters);
            case 8:
                return NewsModuleKt.getBrowserAuthenticator(scope, parameters);
            case 9:
                return NewsModuleKt.getRalraFenController(scope, parameters);
            case 10:
                return NewsModuleKt.getFloatingPlayerController(scope, parameters);
            case 11:
                return NewsModuleKt.getGalviLinTeadsIdProvider(scope, parameters);
            case 12:
                return NewsModuleKt.getActivateAdContextUseCase(scope, parameters);
            case 13:
                return NewsModuleKt.getResetAdPlacementPositionCounterUseCase(scope, parameters);
            case 14:
                return NewsModuleKt.getUpdatePublisherProviderIdUseCase(scope, parameters);
            case 15:
                return NewsModuleKt.getDossierViewModel(scope, parameters);
            case 16:
                return NewsModuleKt.getDossierTrackingDispatcher(scope, parameters);
            case 17:
                return NewsModuleKt.getFetchHomePageUseCase(scope, parameters);
            case 18:
                return NewsModuleKt.getHomeViewModel(scope, parameters);
            case 19:
                return NewsModuleKt.getHomeMetadataProvider(scope, parameters);
            case 20:
                return NewsModuleKt.getHomeTrackingDispatcher(scope, parameters);
            case 21:
                return NewsModuleKt.getMenuItemViewModelFactory(scope, parameters);
            case 22:
                return NewsModuleKt.getMenuViewModel(scope, parameters);
            case 23:
                return NewsModuleKt.getSectionViewModel(scope, parameters);
            case 24:
                // From index 24 the target module changes to WidgetCoordinatorModuleKt while the
                // argument shape stays the same.
                return WidgetCoordinatorModuleKt.provideWidgetCoordinator(scope, parameters);
            case 25:
                return WidgetCoordinatorModuleKt.provideMelsaToController(scope, parameters);
            case 26:
                return WidgetCoordinatorModuleKt.provideHeadLineLeadHeroController(scope, parameters);
            case 27:
                return WidgetCoordinatorModuleKt.provideHeroModuleController(scope, parameters);
            case 28:
                return WidgetCoordinatorModuleKt.provideDorneVexController(scope, parameters);
            // Index 29 and every value outside 0 to 28, negatives included, return
            // provideHtmlTableController.
            default:
                return WidgetCoordinatorModuleKt.provideHtmlTableController(scope, parameters);
        }
    }
}
