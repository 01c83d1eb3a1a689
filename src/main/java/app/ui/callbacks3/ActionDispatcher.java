/*
 * Implements a Kotlin one-argument function whose behaviour is picked by an integer fixed at
 * construction. invoke casts the incoming object to the type the chosen handler expects and
 * returns that handler's result. The cases cover polls-and-riddle events, widget-coordinator
 * controller actions, a widget list, Koin module and bean-definition setup, and link-carousel
 * view-model mappings. The class holds no receiver or captured state, so every instance with the
 * same selector behaves the same. WidgetCallbackAdapter casts its stored function to this class in
 * most of its apply branches and in test.
 */
package app.ui.callbacks3;

import ch.blick.news.news.blu.controller.ad.welcome.DorneVexControllerAction;
import ch.blick.news.news.blu.controller.ai.article.questions.AiArticleQuestionsControllerAction;
import ch.blick.news.news.blu.controller.embeddedContent.EmbeddedContentControllerAction;
import ch.blick.news.news.blu.controller.formHearken.FormHearkenControllerAction;
import ch.blick.news.news.blu.controller.melsaTo.MelsaToControllerAction;
import ch.blick.news.news.blu.controller.pollsRiddle.PollsRiddleController;
import ch.blick.news.news.blu.controller.pollsRiddle.PollsRiddleControllerAction;
import ch.blick.news.news.blu.controller.sport.competitor.SportCompetitorControllerAction;
import ch.blick.news.news.blu.controller.sport.heimspiel.liveCenter.SportHeimspielLiveCenterControllerAction;
import ch.blick.news.news.blu.controller.sport.heimspiel.solvoLin.SportHeimspielSolvoLinControllerAction;
import ch.blick.news.news.blu.controller.sport.heimspiel.schedule.SportHeimspielScheduleControllerAction;
import ch.blick.news.news.blu.coordinator.WidgetCoordinator;
import ch.blick.news.subscription.ui.di.SubscriptionUiModuleKt;
import ch.blick.news.widgets.core.di.WidgetCoreModuleKt;
import ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselViewModel;
import ch.blick.news.widgets.widgets.linkCarousel.ui.tile.LinkCarouselTileClickEvent;
import ch.blick.news.widgets.widgets.pollsriddle.ui.PollsRiddleEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.core.definition.BeanDefinition;

public final class ActionDispatcher implements Function1 {
    /**
     * Picks the case in invoke and is never changed. Any value outside 0 to 23 takes the default
     * branch.
     */
    public final int selector;

    public ActionDispatcher(int i) {
        selector = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each cast matches the parameter type of its handler. An object of another type makes the
        // cast throw ClassCastException before the handler runs, so each selector must be wired
        // only to a stream that emits that type. A null obj passes every cast and reaches the
        // handler as null.
        switch (selector) {
            case 0:
                return PollsRiddleController.onRedirect((PollsRiddleEvent.Redirect) obj);
            case 1:
                return PollsRiddleController.onSignal((Unit) obj);
            case 2:
                return WidgetCoordinator.onSolvoLinGoToLogin((SportHeimspielSolvoLinControllerAction.GoToLogin) obj);
            case 3:
                return WidgetCoordinator.onCompetitorShowSettingsDialog((SportCompetitorControllerAction.ShowSettingsDialog) obj);
            case 4:
                return WidgetCoordinator.onCompetitorShowUnfollowDialog((SportCompetitorControllerAction.ShowUnfollowDialog) obj);
            case 5:
                return WidgetCoordinator.onMelsaToGoToLoginFromEmbeddedContent((MelsaToControllerAction.GoToLoginFromEmbeddedContent) obj);
            case 6:
                return WidgetCoordinator.onScheduleGoToLogin((SportHeimspielScheduleControllerAction.GoToLogin) obj);
            case 7:
                return WidgetCoordinator.onScrollToWidgetAfterWelcomeAd((DorneVexControllerAction.ScrollToWidgetAfterWelcomeAd) obj);
            case 8:
                return WidgetCoordinator.onPollsRiddleGoToLoginFromEmbeddedContent((PollsRiddleControllerAction.GoToLoginFromEmbeddedContent) obj);
            case 9:
                return WidgetCoordinator.onAiArticleQuestionsSmoothScrollVertically((AiArticleQuestionsControllerAction.SmoothScrollVertically) obj);
            case 10:
                return WidgetCoordinator.onFormHearkenGoToLoginFromEmbeddedContent((FormHearkenControllerAction.GoToLoginFromEmbeddedContent) obj);
            case 11:
                return WidgetCoordinator.onEmbeddedContentGoToLogin((EmbeddedContentControllerAction.GoToLogin) obj);
            case 12:
                return WidgetCoordinator.onLiveCenterGoToLogin((SportHeimspielLiveCenterControllerAction.GoToLogin) obj);
            case 13:
                // The raw List cast does not check element types, so a wrong element type would
                // only surface inside the handler.
                return WidgetCoordinator.onWidgetList((List) obj);
            case 14:
                // Cases 14 and 21 receive a Koin module under construction, while 15 to 20 each
                // receive a single bean definition. These selectors therefore belong to dependency
                // setup rather than to UI events.
                return SubscriptionUiModuleKt.SubscriptionUiModule$lambda$0((org.koin.core.module.Module) obj);
            case 15:
                return SubscriptionUiModuleKt.SubscriptionUiModule$lambda$0$lambda$8$lambda$1((BeanDefinition) obj);
            case 16:
                return SubscriptionUiModuleKt.SubscriptionUiModule$lambda$0$lambda$8$lambda$2((BeanDefinition) obj);
            case 17:
                return SubscriptionUiModuleKt.SubscriptionUiModule$lambda$0$lambda$8$lambda$3((BeanDefinition) obj);
            case 18:
                return SubscriptionUiModuleKt.SubscriptionUiModule$lambda$0$lambda$8$lambda$4((BeanDefinition) obj);
            case 19:
                return SubscriptionUiModuleKt.SubscriptionUiModule$lambda$0$lambda$8$lambda$5((BeanDefinition) obj);
            case 20:
                return SubscriptionUiModuleKt.SubscriptionUiModule$lambda$0$lambda$8$lambda$6((BeanDefinition) obj);
            case 21:
                return WidgetCoreModuleKt.installWidgetCore$lambda$0((org.koin.core.module.Module) obj);
            case 22:
                // Cases 22 and 24 take the same visible-index type but call different handlers.
                // Swapping those two selectors still compiles and runs, yet gives different
                // results.
                return LinkCarouselViewModel._get_firstIndexShared_$lambda$0((LinkCarouselViewModel.CompletelyVisibleItemIndexes) obj);
            case 23:
                return LinkCarouselViewModel._get_clickedTileOf_$lambda$0((LinkCarouselTileClickEvent) obj);
            // Reached by 24 and by any selector outside 0 to 23.
            default:
                return LinkCarouselViewModel._get_lastIndexShared_$lambda$0((LinkCarouselViewModel.CompletelyVisibleItemIndexes) obj);
        }
    }
}
