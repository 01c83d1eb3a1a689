/*
 * Turns one class into thirty one-argument functions. The integer id fixed in the constructor
 * picks the function. Each invoke call casts its argument to the type that target expects and
 * returns the target's result. The targets are static helpers on the head-line hero, infogram,
 * top-list and hero-module controllers, the scoreboard view model and the welcome-ad state
 * manager, plus Koin module and bean-definition setup in the debug and submodule dependency files.
 * Nothing but the id is kept between calls, so an instance can be invoked any number of times and
 * always takes the same branch.
 */
package lambdas.controllerrouting;

import ch.blick.news.base.util.Optional;
import ch.blick.news.news.blu.controller.headLineLeadHero.HeadLineLeadHeroController;
import ch.blick.news.news.blu.controller.heromodule.HeroModuleController;
import ch.blick.news.news.blu.controller.tool.infogram.ToolInfogramController;
import ch.blick.news.news.blu.controller.topList.TopListController;
import ch.blick.news.news.debug.di.NewsDebugModuleKt;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.recommendations.domain.entity.Recommendations;
import ch.blick.news.submodule.SubModuleDependencyModuleKt;
import ch.blick.news.widgets.widgets.button.ui.HeroModuleButtonCtaClickEvent;
import ch.blick.news.widgets.widgets.button.ui.HeroModuleButtonCtaViewModel;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardView;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel;
import ch.blick.news.widgets.widgets.tool.infogram.ui.ToolInfogramEvent;
import ch.blick.news.widgets.widgets.tool.infogram.ui.ToolInfogramViewModel;
import ch.blick.news.widgets.widgets.toplist.ui.TopListItemClickEvent;
import ch.blick.news.widgets.widgets.toplist.ui.TopListSectionHeaderPartnerLogoClickEvent;
import ch.blick.news.widgets.widgets.toplist.ui.TopListViewModel;
import ch.valneza.ringieradsdk.internal.utils.state.WelcomeAdStateManager;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

import org.koin.core.definition.BeanDefinition;

public final class HeadLineControllerRouter implements Function1 {
    /**
     * Selects the branch in invoke; it is final and set only in the constructor, so it cannot
     * change after construction.
     */
    public final int lambdaId;

    public HeadLineControllerRouter(int i) {
        this.lambdaId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each case casts obj before the call, so an argument of the wrong type throws
        // ClassCastException here. A null passes every cast and reaches the target unchanged. Ids
        // not listed, for example 29 or -1, fall to the default branch.
        switch (this.lambdaId) {
            // Ids 0 and 1 take the same argument type, an Optional, and differ only in which
            // head-line lead hero helper they call.
            case 0:
                return HeadLineLeadHeroController.isLinkPresent((Optional) obj);
            case 1:
                return HeadLineLeadHeroController.unwrapLink((Optional) obj);
            // Ids 2, 3 and 4 each accept a different type, a widgets-inserted event, a view model
            // and a redirect event, all routed to the infogram controller.
            case 2:
                return ToolInfogramController.forwardFilterInfogram((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 3:
                return ToolInfogramController.forwardViewModelKey((ToolInfogramViewModel) obj);
            case 4:
                return ToolInfogramController.forwardRedirectLink((ToolInfogramEvent.Redirect) obj);
            case 5:
                return SportScoreboardViewModel.isLiveStreamVisible((SportScoreboardView.LiveStreamButtonLayout) obj);
            case 6:
                return SportScoreboardViewModel.negateFlag((Boolean) obj);
            case 7:
                return WelcomeAdStateManager.configureJson((JsonBuilder) obj);
            case 8:
                return HeroModuleController.toCtaModel((HeroModuleButtonCtaClickEvent) obj);
            case 9:
                return HeroModuleController.hasHeroModuleId((HeroModuleButtonCtaViewModel) obj);
            // Ids 10 to 21 all call top-list controller helpers. The argument type varies by id,
            // so the caller must pair each id with the matching event, view model, List or
            // Recommendations object.
            case 10:
                return TopListController.getClickedItem((TopListItemClickEvent) obj);
            case 11:
                return TopListController.hasPartnerLink((TopListSectionHeaderPartnerLogoClickEvent) obj);
            case 12:
                return TopListController.isMostRead((TopListViewModel) obj);
            case 13:
                return TopListController.toImpressionEvent((List) obj);
            case 14:
                return TopListController.extractTopListViewModels((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 15:
                return TopListController.getModelId((TopListViewModel) obj);
            case 16:
                return TopListController.resolveModelLink((TopListViewModel) obj);
            case 17:
                return TopListController.getPartnerLink((TopListSectionHeaderPartnerLogoClickEvent) obj);
            case 18:
                return TopListController.getModelItemList((TopListViewModel) obj);
            case 19:
                return TopListController.buildItemsFromList((List) obj);
            case 20:
                return TopListController.mapRecommendations((Recommendations) obj);
            case 21:
                return TopListController.isMostReadClickEvent((TopListItemClickEvent) obj);
            // Ids 22 and 23 receive a Koin Module, one for the debug module and one for the
            // submodule dependency declarations.
            case 22:
                return NewsDebugModuleKt.installModule((org.koin.core.module.Module) obj);
            case 23:
                return SubModuleDependencyModuleKt.declareSubModuleDependencies((org.koin.core.module.Module) obj);
            // Ids 24 to 28 and the default each receive a Koin BeanDefinition and call a configure
            // helper in the submodule dependency file.
            case 24:
                return SubModuleDependencyModuleKt.configureRecommendationsTracker((BeanDefinition) obj);
            case 25:
                return SubModuleDependencyModuleKt.configureGrowthBookTracker((BeanDefinition) obj);
            case 26:
                return SubModuleDependencyModuleKt.configureAbTestingDataConfiguration((BeanDefinition) obj);
            case 27:
                return SubModuleDependencyModuleKt.configurePushNotificationsTracker((BeanDefinition) obj);
            case 28:
                return SubModuleDependencyModuleKt.configurePushNotificationsProcessLifecycleEventNotifier((BeanDefinition) obj);
            // Reached by id 29 and by any other id outside 0 to 28, so a mistyped id lands here
            // and fails with ClassCastException only if obj is not a BeanDefinition.
            default:
                return SubModuleDependencyModuleKt.configureRecommendationsDataConfiguration((BeanDefinition) obj);
        }
    }
}
