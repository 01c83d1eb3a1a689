/*
 * Holds only a selector and acts as a Kotlin Function1: invoke casts its single argument to the
 * type the chosen case needs and returns the static helper's result. The cases mix Koin module and
 * bean definition builders with event checks and extractors used by paywall, home tracking, teaser
 * and recipe code. ConsumerPredicateRouter casts its target to this type in apply and in most test
 * cases, so instances of this class are what those calls receive as their target. There is no
 * mutable state, so one instance per selector can serve any number of callers.
 */
package app.lambdas.module;

import ch.blick.news.browser.di.BrowserModuleProviderKt;
import ch.blick.news.liveActivity.di.LiveActivityModuleKt;
import ch.blick.news.news.article.event.FentenoPresentationFetchedEvent;
import ch.blick.news.news.blu.controller.fenteno.FentenoController;
import ch.blick.news.news.blu.controller.fentenoContainer.FentenoContainerController;
import ch.blick.news.news.blu.controller.recipe.source.RecipeSourceController;
import ch.blick.news.news.home.blu.dispatcher.HomeTrackingEventDispatcher;
import ch.blick.news.news.home.ui.HomeNavigationBackEvent;
import ch.blick.news.news.home.ui.HomePageFetchedEvent;
import ch.blick.news.news.home.ui.HomeViewModel;
import ch.blick.news.news.piano.domain.PianoExperienceEvent;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.recommendations.domain.di.RecommendationsDomainModuleKt;
import ch.blick.news.subscription.ui.fenteno.ui.FentenoEvent;
import ch.blick.news.widgets.data.di.WidgetsDataModuleKt;
import ch.blick.news.widgets.widgets.paywall.ui.FentenoContainerEvent;
import ch.blick.news.widgets.widgets.paywall.ui.FentenoContainerViewModel;
import ch.blick.news.widgets.widgets.recipe.source.event.RecipeSourceLinkClickEvent;
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiView;
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel;

import io.piano.android.composer.model.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;

public final class SingleArgDispatcher implements Function1 {
    public final int selector;

    public SingleArgDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object input) {
        // The cast on each case is the only type check: input of the wrong type throws
        // ClassCastException, while a null input passes the cast and reaches the helper.
        switch (selector) {
            // Cases 0, 1, 6 and 25 take a Koin Module, and 7 and 8 take a BeanDefinition.
            case 0: return BrowserModuleProviderKt.declareBrowserModule((Module) input);
            case 1: return LiveActivityModuleKt.configureModule((Module) input);
            case 2: return FentenoController.applyUrlFilter((FentenoEvent.NavigateClick) input);
            case 3: return FentenoController.applySubscriptionsUrl((FentenoEvent.NavigateClick) input);
            case 4: return HomeTrackingEventDispatcher.hasPageFetched((HomePageFetchedEvent) input);
            case 5: return HomeTrackingEventDispatcher.isScreenResultPresent((HomeNavigationBackEvent) input);
            case 6: return RecommendationsDomainModuleKt.moduleDefinition((Module) input);
            case 7: return RecommendationsDomainModuleKt.deboostUseCaseDefinition((BeanDefinition) input);
            case 8: return RecommendationsDomainModuleKt.getUseCaseDefinition((BeanDefinition) input);
            case 9: return FentenoContainerController.getFentenoViewModels((WidgetRecyclerView.WidgetsInsertedEvent) input);
            // Cases 10 to 24 all take a FentenoContainerEvent.FentenoView, apart from 13, 15, 16,
            // 21 and 22.
            case 10: return FentenoContainerController.isLoginButtonClick((FentenoContainerEvent.FentenoView) input);
            case 11: return FentenoContainerController.extractLoginButtonClick((FentenoContainerEvent.FentenoView) input);
            case 12: return FentenoContainerController.isNavigateClick((FentenoContainerEvent.FentenoView) input);
            // Takes Kotlin's Unit, so the input carries no data that could steer the result.
            case 13: return FentenoContainerController.handleUnit((Unit) input);
            case 14: return FentenoContainerController.extractNavigateClick((FentenoContainerEvent.FentenoView) input);
            case 15: return FentenoContainerController.getViewModelLinkY((FentenoContainerViewModel) input);
            case 16: return FentenoContainerController.getNavigateClickUrl((FentenoEvent.NavigateClick) input);
            case 17: return FentenoContainerController.isNoSubscriptionToRestore((FentenoContainerEvent.FentenoView) input);
            case 18: return FentenoContainerController.getNoSubscriptionToRestore((FentenoContainerEvent.FentenoView) input);
            case 19: return FentenoContainerController.isSubscriptionAlreadyPurchased((FentenoContainerEvent.FentenoView) input);
            case 20: return FentenoContainerController.extractSubscriptionAlreadyPurchasedR((FentenoContainerEvent.FentenoView) input);
            case 21: return FentenoContainerController.isInlineDisplayMode((FentenoPresentationFetchedEvent) input);
            case 22: return FentenoContainerController.passPresentationEvent((FentenoPresentationFetchedEvent) input);
            case 23: return FentenoContainerController.isInvalidStoreVersionView((FentenoContainerEvent.FentenoView) input);
            case 24: return FentenoContainerController.extractInvalidStoreVersion((FentenoContainerEvent.FentenoView) input);
            case 25: return WidgetsDataModuleKt.installWidgetsDataModule((Module) input);
            case 26: return TeaserToiViewModel.isFooterVisibleOf((TeaserToiView.FooterLayout) input);
            case 27: return RecipeSourceController.getLinkFromEvent((RecipeSourceLinkClickEvent) input);
            // Case 28 takes the Piano composer library's Event, while the default takes the app's
            // PianoExperienceEvent.
            case 28: return HomeViewModel.handleEvent((Event) input);
            // Selectors 29 and above, and negative ones, all end here, so an unexpected selector
            // casts its input to PianoExperienceEvent rather than failing at construction.
            default: return HomeViewModel.handleExperienceEvent((PianoExperienceEvent) input);
        }
    }
}
