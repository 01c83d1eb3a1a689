/*
 * Implements six callback interfaces in one class: RxJava Function, Consumer, Predicate and
 * BiFunction, media3's Consumer, and SwipeRefreshLayout's refresh listener. One object holding a
 * target and an id can therefore be passed wherever any of them is needed. Each interface method
 * switches on the same classId independently, so an id only has meaning for the method its caller
 * will invoke. Most branches cast the target and delegate to static methods on video preview,
 * story, logcat or player classes. The subtitle case feeds a SubtitleExtractor inline, and
 * onRefresh ignores the id.
 */
package app.listeners;

import app.topic.IndexedFunction;

import app.dispatch2.DispatchFunction1;
import app.functions2.StoryVideoHandler;
import app.functions2.StoryViewModelCallback;
import app.initialization.InitializationDispatch;
import app.lornerio.KoinDefinitionDispatcher;
import app.subtitle.TimestampedBytes;
import app.ui.video.VideoPreviewCallback;
import app.ui.video.VideoPreviewModelCallback;

import androidx.media3.extractor.text.CueEncoder;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.blick.news.cydevo.ui.ui.bite.player.CydeVoPlayerViewModel;
import ch.blick.news.debug.domain.ExportLogcatToFileUseCase;
import ch.blick.news.debug.domain.LogcatRecorder;
import ch.blick.news.news.article.story.ui.ArticleContentStoryViewModel;
import ch.blick.news.sport.data.source.event.SportEventRemoteDataSource;
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewView;
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewViewModel;

import com.google.common.collect.ImmutableList;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * A single accept(Object) satisfies both the RxJava and the media3 Consumer, so the two interfaces
 * share one switch.
 */
public final class MultiTargetListener implements Function, io.reactivex.functions.Consumer, Predicate, androidx.media3.common.util.Consumer, BiFunction, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The same id means different things in different methods. For example, 17 in apply(Object,
     * Object) is the logcat BiFunction, but 17 in accept falls to the story default.
     */
    public final int classId;
    public final Object target;

    public MultiTargetListener(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    /**
     * Only 17 is named. Every other id, for instance 22, combines through
     * ArticleContentStoryViewModel.combineLatestList and needs an InitializationDispatch target.
     */
    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object obj, Object other) {
        switch (this.classId) {
            case 17:
                return LogcatRecorder.applyBiFunction((KoinDefinitionDispatcher) this.target, obj, other);
            default:
                return ArticleContentStoryViewModel.combineLatestList((InitializationDispatch) this.target, obj, other);
        }
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        // Ids 1 to 6 send the value to VideoPreviewView handlers with a VideoPreviewCallback
        // target. Ids 9 and 10 go to the view model, 13 and 14 handle subtitle cues, and 18 to 20
        // go to LogcatRecorder.
        switch (this.classId) {
            case 1:
                VideoPreviewView.handlePreviewClick((VideoPreviewCallback) this.target, obj);
                return;
            case 2:
                VideoPreviewView.handleFullscreenClick((VideoPreviewCallback) this.target, obj);
                return;
            case 3:
                VideoPreviewView.handleMuteToggle((VideoPreviewCallback) this.target, obj);
                return;
            case 4:
                VideoPreviewView.handlePlayToggle((VideoPreviewCallback) this.target, obj);
                return;
            case 5:
                VideoPreviewView.handleReplayClick((VideoPreviewCallback) this.target, obj);
                return;
            case 6:
                VideoPreviewView.handleCloseClick((VideoPreviewCallback) this.target, obj);
                return;
            case 9:
                VideoPreviewViewModel.acceptMaybeValue((VideoPreviewModelCallback) this.target, obj);
                return;
            case 10:
                VideoPreviewViewModel.acceptSingleValue((VideoPreviewModelCallback) this.target, obj);
                return;
            case 13:
                SubtitleExtractor subtitleExtractor = (SubtitleExtractor) this.target;
                CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
                // The cue time b is stored in the new TimestampedBytes and is also compared
                // against j below.
                long time = cuesWithTiming.b;
                TimestampedBytes timestampedBytes = new TimestampedBytes(time, CueEncoder.a(cuesWithTiming.c, cuesWithTiming.a));
                // Every cue is added to c first, whatever the comparison below decides.
                subtitleExtractor.c.add(timestampedBytes);
                long limit = subtitleExtractor.j;
                // The entry is also passed to a when j holds the sentinel -9223372036854775807L or
                // when the cue time is at or past j. With j = 5000, a cue at 4000 is only added to
                // c, while a cue at 5000 also reaches a.
                if (limit == -9223372036854775807L || cuesWithTiming.b >= limit) {
                    subtitleExtractor.a(timestampedBytes);
                    return;
                }
                return;
            case 14:
                ((ImmutableList.Builder) this.target).add((CuesWithTiming) obj);
                return;
            case 18:
                LogcatRecorder.applyErrorHandler((IndexedFunction) this.target, obj);
                return;
            case 19:
                LogcatRecorder.applyStopHandler((IndexedFunction) this.target, obj);
                return;
            case 20:
                LogcatRecorder.consumeItem((IndexedFunction) this.target, obj);
                return;
            default:
                ArticleContentStoryViewModel.runConsumerZ0((StoryViewModelCallback) this.target, obj);
                return;
        }
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        // Only 7 is named. Any other id tests through ArticleContentStoryViewModel.testPredicateM0
        // with a StoryViewModelCallback target.
        switch (this.classId) {
            case 7:
                return VideoPreviewViewModel.testOptional((IndexedFunction) this.target, obj);
            default:
                return ArticleContentStoryViewModel.testPredicateM0((StoryViewModelCallback) this.target, obj);
        }
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Ids 0 and 16 need a DispatchFunction1 target and 23 needs a StoryVideoHandler. Every
        // other named id and the default need an IndexedFunction.
        switch (this.classId) {
            case 0:
                return SportEventRemoteDataSource.toSportEvent((DispatchFunction1) this.target, obj);
            case 8:
                return VideoPreviewViewModel.mapImageSource((IndexedFunction) this.target, obj);
            case 11:
                // Although the delegate is named like a test, this case sits on the Function path
                // and returns whatever testImageSource returns.
                return VideoPreviewViewModel.testImageSource((IndexedFunction) this.target, obj);
            case 12:
                return VideoPreviewViewModel.mapOptional((IndexedFunction) this.target, obj);
            case 15:
                return CydeVoPlayerViewModel.mapEvent((IndexedFunction) this.target, obj);
            case 16:
                return ExportLogcatToFileUseCase.invokeCompletableSource((DispatchFunction1) this.target, obj);
            case 21:
                return LogcatRecorder.applyToStream((IndexedFunction) this.target, obj);
            case 23:
                return ArticleContentStoryViewModel.mapToListZ((StoryVideoHandler) this.target, obj);
            case 27:
                return ArticleContentStoryViewModel.mapToRalraFenPageR((IndexedFunction) this.target, obj);
            case 28:
                return ArticleContentStoryViewModel.mapToRalraFenPageB((IndexedFunction) this.target, obj);
            default:
                return ArticleContentStoryViewModel.mapToStringB((IndexedFunction) this.target, obj);
        }
    }

    /**
     * Ignores classId entirely. Any instance used as a refresh listener must hold an
     * ArticleContentStoryViewModel as its target, or the cast throws.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        ((ArticleContentStoryViewModel) this.target).onSwipeRefresh();
    }
}
