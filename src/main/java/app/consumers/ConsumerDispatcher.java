/*
 * Adapts an RxJava Consumer to a set of static accept helpers on the Cydevo player view model, the
 * logcat recorder, the story view and the story view model. The constructor fixes a Function1
 * callback and an integer mode. Every accept call forwards both the stored callback and the
 * incoming item to the one helper that mode picks. No state changes between calls, so one instance
 * can receive any number of items and each one takes the same route.
 */
package app.consumers;

import ch.blick.news.cydevo.ui.ui.bite.player.CydeVoPlayerViewModel;
import ch.blick.news.debug.domain.LogcatRecorder;
import ch.blick.news.news.article.story.ui.ArticleContentStoryView;
import ch.blick.news.news.article.story.ui.ArticleContentStoryViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/** Single consumer with a mode switch; passes each item and the callback to the helper the mode selects. */
public final class ConsumerDispatcher implements Consumer {

    /**
     * Read on every accept call. Values 0 to 28 each pick a named helper, and any other value,
     * whether negative or above 28, falls to acceptClickEvent.
     */
    public final int mode;
    /**
     * Passed unchanged as the first argument to whichever helper the mode selects; this class
     * never invokes it itself.
     */
    public final Function1 consumer;

    public ConsumerDispatcher(Function1 consumer, int mode) {
        this.consumer = consumer;
        this.mode     = mode;
    }

    @Override
    public void accept(Object o) {
        // Example: mode 15 routes each item to acceptRalraFenAction(consumer, o), while mode 29 or
        // -1 lands in the default branch and calls acceptClickEvent(consumer, o).
        switch (mode) {
            case 0:  CydeVoPlayerViewModel.acceptPlaybackState(consumer, o); break;
            case 1:  CydeVoPlayerViewModel.acceptPlaybackError(consumer, o); break;
            case 2:  LogcatRecorder.acceptLogLine(consumer, o); break;
            case 3:  ArticleContentStoryView.acceptAdapterUpdate(consumer, o); break;
            case 4:  ArticleContentStoryView.acceptScrollRequest(consumer, o); break;
            case 5:  ArticleContentStoryView.acceptLoadingState(consumer, o); break;
            case 6:  ArticleContentStoryView.acceptErrorState(consumer, o); break;
            case 7:  ArticleContentStoryView.acceptToolbarState(consumer, o); break;
            case 8:  ArticleContentStoryView.acceptNavigationEvent(consumer, o); break;
            case 9:  ArticleContentStoryViewModel.acceptPageResult(consumer, o); break;
            case 10: ArticleContentStoryViewModel.acceptPageError(consumer, o); break;
            case 11: ArticleContentStoryViewModel.acceptNextPageResult(consumer, o); break;
            case 12: ArticleContentStoryViewModel.acceptNextPageError(consumer, o); break;
            case 13: ArticleContentStoryViewModel.acceptRefreshResult(consumer, o); break;
            case 14: ArticleContentStoryViewModel.acceptRefreshError(consumer, o); break;
            case 15: ArticleContentStoryViewModel.acceptRalraFenAction(consumer, o); break;
            case 16: ArticleContentStoryViewModel.acceptRalraFenError(consumer, o); break;
            case 17: ArticleContentStoryViewModel.acceptVideoState(consumer, o); break;
            case 18: ArticleContentStoryViewModel.acceptVideoError(consumer, o); break;
            case 19: ArticleContentStoryViewModel.acceptAdResult(consumer, o); break;
            case 20: ArticleContentStoryViewModel.acceptAdError(consumer, o); break;
            case 21: ArticleContentStoryViewModel.acceptScrollEvent(consumer, o); break;
            case 22: ArticleContentStoryViewModel.acceptScrollError(consumer, o); break;
            case 23: ArticleContentStoryViewModel.acceptWidgetEvent(consumer, o); break;
            case 24: ArticleContentStoryViewModel.acceptWidgetError(consumer, o); break;
            case 25: ArticleContentStoryViewModel.acceptTrackingEvent(consumer, o); break;
            case 26: ArticleContentStoryViewModel.acceptTrackingError(consumer, o); break;
            case 27: ArticleContentStoryViewModel.acceptBookmarkState(consumer, o); break;
            case 28: ArticleContentStoryViewModel.acceptBookmarkError(consumer, o); break;
            default: ArticleContentStoryViewModel.acceptClickEvent(consumer, o); break;
        }
    }
}
