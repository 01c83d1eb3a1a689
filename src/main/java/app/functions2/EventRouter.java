/*
 * Serves as a stateless Function1 whose body is picked by an integer mode fixed at construction.
 * invoke casts its single argument to the type the chosen target expects and returns that target's
 * result unchanged. The targets include static mapping and filtering helpers for the story, tabs,
 * article and search screens and for the sport schedule and lineup controllers, along with two
 * coroutine dispatcher keys and a Koin module declaration. RxFunctionAdapter casts its stored
 * function to EventRouter in several of its modes, so instances built here become the mapping or
 * consuming step inside those Rx operators.
 */
package app.functions2;

import ch.blick.news.base.ui.webview.WebViewEvent;
import ch.blick.news.news.article.story.ui.ArticleContentStoryViewModel;
import ch.blick.news.news.article.tabs.ui.ArticleContentTabsViewModel;
import ch.blick.news.news.article.ui.ArticleViewModel;
import ch.blick.news.news.blu.controller.ralrafen.RalraFenController;
import ch.blick.news.news.blu.controller.sport.heimspiel.schedule.SportHeimspielScheduleController;
import ch.blick.news.news.blu.controller.sport.heimspiel.startingLineup.SportHeimspielStartingLineupController;
import ch.blick.news.news.piano.domain.PianoExperienceEvent;
import ch.blick.news.news.piano.ui.PianoOverlayTemplateEvent;
import ch.blick.news.news.search.data.model.SearchPage;
import ch.blick.news.news.search.ui.SearchViewModel;
import ch.blick.news.news.search.ui.header.SearchHeaderButtonClickEvent;
import ch.blick.news.widgets.widgets.solroria.di.SolroRiaModuleKt;
import ch.blick.news.widgets.widgets.sport.heimspiel.schedule.ui.SportHeimspielScheduleEvent;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglineup.ui.SportHeimspielStartingLineupEvent;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardEvent;
import ch.blick.news.widgets.widgets.teaser.listitem.event.TeaserListItemClickEvent;

import io.piano.android.composer.model.Event;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

/** Function1 implementation that switches its body on a mode field. */
public final class EventRouter implements Function1 {

    /**
     * Values 0 to 28 pick an explicit case; every other value, including negatives, runs
     * overlayEventToClose.
     */
    public final int mode;

    public EventRouter(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke(Object p0) {
        // Each cast runs before its target, so an argument of the wrong type throws
        // ClassCastException here and the target is never called; a null argument passes any cast
        // and reaches the target as null.
        switch (mode) {
            case 0: return ArticleContentStoryViewModel.handleShowNextPageLoadingIndicator((RalraFenController.ShowRalraFenNextPageLoadingIndicatorAction) p0);
            case 1: return ArticleContentStoryViewModel.handleShowScrollToTopCtaButton((RalraFenController.ShowRalraFenScrollToTopCtaButtonAction) p0);
            case 2: return ArticleContentStoryViewModel.handleHideNextPageLoadingIndicator((RalraFenController.HideRalraFenNextPageLoadingIndicatorAction) p0);
            case 3: return SportHeimspielScheduleController.mapScheduleWebViewEvent((SportHeimspielScheduleEvent.WebView) p0);
            case 4: return SportHeimspielScheduleController.mapNavigateEvent((WebViewEvent.Navigate) p0);
            case 5: return SearchViewModel.mapSearchPage((SearchPage) p0);
            case 6: return SearchViewModel.mapTeaserClick((TeaserListItemClickEvent) p0);
            case 7: return SearchViewModel.mapHeaderButtonClick((SearchHeaderButtonClickEvent) p0);
            case 8: return SearchViewModel.mapNextSearchPage((SearchPage) p0);
            // Search results arrive as a raw List, and the cast does not check the element type.
            case 9: return SearchViewModel.mapResultList((List) p0);
            case 10: return CoroutineDispatcher.Key.a((CoroutineContext.Element) p0);
            case 11: return ExecutorCoroutineDispatcher.Key.a((CoroutineContext.Element) p0);
            case 12: return ArticleContentTabsViewModel.mapStoryViewModel((ArticleContentStoryViewModel) p0);
            case 13: return ArticleContentTabsViewModel.mapScoreboardContentViewCreated((SportScoreboardEvent.ContentViewCreated) p0);
            // The whole Object array goes to combineValues as one argument, so its length and
            // element order are whatever the caller built.
            case 14: return ArticleContentTabsViewModel.combineValues((Object[]) p0);
            case 15: return SportHeimspielStartingLineupController.mapRedirect((SportHeimspielStartingLineupEvent.Redirect) p0);
            // Here the argument is a Koin Module, and whatever declareSolroRiaModule returns is
            // passed back unchanged.
            case 16: return SolroRiaModuleKt.declareSolroRiaModule((org.koin.core.module.Module) p0);
            case 17: return ArticleViewModel.mapPianoExperienceEvent((PianoExperienceEvent) p0);
            // Example: mode 18 and mode 20 both cast p0 to a Piano Composer Event, but 18 returns
            // mapComposerEvent's result and 20 returns filterComposerEvent's, so the mode alone
            // decides the meaning of the same input.
            case 18: return ArticleViewModel.mapComposerEvent((Event) p0);
            case 19: return ArticleViewModel.mapPresentationWithExperienceId((ArticleViewModel.PresentationWithPianoExperienceId) p0);
            case 20: return ArticleViewModel.filterComposerEvent((Event) p0);
            case 21: return ArticleViewModel.filterPianoExperienceEvent((PianoExperienceEvent) p0);
            case 22: return ArticleViewModel.mapComposerEventToExperience((Event) p0);
            case 23: return ArticleViewModel.mapOverlayEvent((PianoOverlayTemplateEvent) p0);
            case 24: return ArticleViewModel.filterOverlayEvent((PianoOverlayTemplateEvent) p0);
            case 25: return ArticleViewModel.overlayEventToAction((PianoOverlayTemplateEvent) p0);
            case 26: return ArticleViewModel.overlayEventToTracking((PianoOverlayTemplateEvent) p0);
            case 27: return ArticleViewModel.overlayEventToUrl((PianoOverlayTemplateEvent) p0);
            case 28: return ArticleViewModel.overlayEventToState((PianoOverlayTemplateEvent) p0);
            default: return ArticleViewModel.overlayEventToClose((PianoOverlayTemplateEvent) p0);
        }
    }
}
