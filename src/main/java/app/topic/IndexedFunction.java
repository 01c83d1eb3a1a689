/*
 * Routes a single argument to one of thirty static handlers spread across feature modules, chosen
 * by the index fixed at construction, and returns whatever that handler returns. Unlike
 * DispatchingCallback it carries no target, so the argument alone supplies what the handler needs,
 * and instances with equal indices behave the same. DispatchingCallback casts its target to this
 * type in test branches 3, 7, 13 and 23, in the test default, and in the apply default, handing
 * the instance to static model methods.
 */
package app.topic;

import ch.blick.news.base.util.Optional;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteViewModel;
import ch.blick.news.cydevo.ui.ui.bite.player.CydeVoExoPlayerEvent;
import ch.blick.news.cydevo.ui.ui.bite.player.CydeVoPlayerViewModel;
import ch.blick.news.seldato.model.MediaModel;
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent;
import ch.blick.news.core.synchronization.app.AppSynchronizer;
import ch.blick.news.debug.di.DebugModuleKt;
import ch.blick.news.debug.domain.LogcatRecorder;
import ch.blick.news.news.article.share.di.ArticleShareProviderBottomSheetDialogModuleKt;
import ch.blick.news.news.article.story.ui.ArticleContentStoryViewModel;
import ch.blick.news.news.blu.controller.ralrafen.RalraFenController;
import ch.blick.news.news.blu.controller.sport.heimspiel.ranking.SportHeimspielRankingController;
import ch.blick.news.news.blu.controller.sport.heimspiel.result.SportHeimspielResultController;
import ch.blick.news.news.search.di.SearchModuleKt;
import ch.blick.news.news.search.tracking.SearchTrackingEventDispatcher;
import ch.blick.news.news.search.ui.SearchSubmittedEvent;
import ch.blick.news.news.search.ui.SearchTeaserListItemClickEvent;
import ch.blick.news.topic.ui.followed.TopicFollowedUiEvent;
import ch.blick.news.topic.ui.followed.TopicFollowedViewModel;
import ch.blick.news.widgets.extensions.ExoPlayerErrorEvent;
import ch.blick.news.widgets.extensions.ExoPlayerEvent;
import ch.blick.news.widgets.extensions.ExoPlayerMediaItemTransitionEvent;
import ch.blick.news.widgets.extensions.ExoPlayerProgressEvent;
import ch.blick.news.widgets.widgets.sport.heimspiel.ranking.ui.SportHeimspielRankingEvent;
import ch.blick.news.widgets.widgets.sport.heimspiel.result.ui.SportHeimspielResultEvent;
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel;
import ch.blick.news.widgets.widgets.video.preview.event.VideoPreviewEvent;
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewView;
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewViewModel;

import io.reactivex.disposables.Disposable;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;

// Shared function; caseIndex selects which static method the argument is forwarded to.
public final class IndexedFunction implements Function1 {

    /**
     * The only state; it is set once and read on every invoke, so a given instance always routes
     * to the same handler.
     */
    public final int caseIndex;

    /**
     * No range check happens here, so a wrong index surfaces only later, when invoke casts the
     * argument.
     */
    public IndexedFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts the argument to the type its index expects, and a mismatched argument
        // throws ClassCastException. Indices above 28 and negative indices fall to the default,
        // which expects a ShowRalraFenFirstPageLoadingIndicatorAction.
        switch (this.caseIndex) {
            case 0:
                return TopicFollowedViewModel.dragStoppedLayouts((TopicFollowedUiEvent.ItemDragStopped) obj);
            case 1:
                return VideoPlayerViewModel.isAdEndedOrSkipped((SeldaToPlayerEvent) obj);
            case 2:
                return VideoPlayerViewModel.mapPreviewEvent((VideoPreviewEvent) obj);
            case 3:
                // Cases 3 to 7 each accept an ExoPlayer or CydeVo event type, so the index must
                // match the element type the caller emits. Cases 3 and 5 both take
                // ExoPlayerMediaItemTransitionEvent and differ only in the handler they call.
                return CydeVoBiteViewModel.isStartTransitionEvent((ExoPlayerMediaItemTransitionEvent) obj);
            case 4:
                return CydeVoBiteViewModel.toExoPlayerEvent((CydeVoExoPlayerEvent) obj);
            case 5:
                return CydeVoBiteViewModel.isEndedTransitionEvent((ExoPlayerMediaItemTransitionEvent) obj);
            case 6:
                return CydeVoBiteViewModel.getProgressPosition((ExoPlayerProgressEvent) obj);
            case 7:
                return CydeVoBiteViewModel.getPlaybackException((ExoPlayerErrorEvent) obj);
            case 8:
                // Case 8 alone accepts a Throwable, so this index is the one to use where the
                // incoming value is an error rather than an event.
                return AppSynchronizer.handleSubscriptionError((Throwable) obj);
            case 9:
                // Cases 9, 11 and 12 all take a Koin Module, so a Module passed with any other
                // index fails the cast, while these three differ only in which module-level
                // function receives it.
                return ArticleShareProviderBottomSheetDialogModuleKt.declareArticleShareModule((Module) obj);
            case 10:
                // Cases 10 and 13 take Redirect events of two different widgets. The identically
                // named getRedirectLink methods sit on separate controllers, so swapping the
                // indices breaks the cast.
                return SportHeimspielRankingController.getRedirectLink((SportHeimspielRankingEvent.Redirect) obj);
            case 11:
                return SearchModuleKt.declareSearchModule((Module) obj);
            case 12:
                return DebugModuleKt.registerDebugDefinitions((Module) obj);
            case 13:
                return SportHeimspielResultController.getRedirectLink((SportHeimspielResultEvent.Redirect) obj);
            case 14:
                return SearchTrackingEventDispatcher.extractQuery((SearchSubmittedEvent) obj);
            case 15:
                return SearchTrackingEventDispatcher.isSearchPageSet((SearchTeaserListItemClickEvent) obj);
            case 16:
                // Cases 16 and 17 both take an Optional, so swapping them would not fail the cast
                // but would silently call the other handler on the same value.
                return VideoPreviewViewModel.hasOptionalValue((Optional) obj);
            case 17:
                return VideoPreviewViewModel.toImageSourceOrNull((Optional) obj);
            case 18:
                return VideoPreviewViewModel.hasLabelText((VideoPreviewView.PlayButtonLabelLayout) obj);
            case 19:
                return VideoPreviewViewModel.getOptionalUrl((MediaModel) obj);
            case 20:
                return CydeVoPlayerViewModel.wrapEvent((ExoPlayerEvent) obj);
            case 21:
                // Cases 21 to 24 all go to LogcatRecorder but take Unit, Disposable, File and
                // File. Only the index separates 23 from 24, since both accept a File.
                return LogcatRecorder.stopRecording((Unit) obj);
            case 22:
                return LogcatRecorder.notifyStarted((Disposable) obj);
            case 23:
                return LogcatRecorder.ensureLogFileExists((File) obj);
            case 24:
                return LogcatRecorder.openLogFileAppend((File) obj);
            // Cases 25 to 28 and the default each unwrap a different RalraFenController action
            // class. The index must match the action class the caller passes in.
            case 25:
                return ArticleContentStoryViewModel.hideFirstPageIndicatorId((RalraFenController.HideRalraFenFirstPageLoadingIndicatorAction) obj);
            case 26:
                return ArticleContentStoryViewModel.firstRalraFenPage((RalraFenController.InsertFirstRalraFenPageAction) obj);
            case 27:
                return ArticleContentStoryViewModel.newestRalraFenPage((RalraFenController.InsertNewestRalraFenPageAction) obj);
            case 28:
                return ArticleContentStoryViewModel.olderRalraFenPage((RalraFenController.InsertOlderRalraFenPageAction) obj);
            default:
                return ArticleContentStoryViewModel.firstPageIndicatorId((RalraFenController.ShowRalraFenFirstPageLoadingIndicatorAction) obj);
        }
    }
}
