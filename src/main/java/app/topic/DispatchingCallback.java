/*
 * Adapts one object to five callback interfaces: the RxJava Consumer, Predicate and Function, the
 * androidx insets listener, and the Play services Task Continuation. Each instance pairs a target
 * with an index. accept, apply, test and then switch on that index and pass the target and the
 * incoming value to a static handler, casting the target to the type that handler expects. The
 * insets listener ignores the index and treats the target as an InsetsHolder whose stored insets
 * it keeps current.
 */
package app.topic;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.l_2;

import app.support.AppHelpers;

import cydevo.handlers.BiteModelFunction;

import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteViewModel;
import ch.blick.news.topic.ui.followed.TopicFollowedViewModel;
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerView;
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;

import tasks.TaskCallable;

import videoplayer.ArticleTabsStateHandler;
import videoplayer.VideoPreviewClickTarget;

import insets.InsetsHolder;

// Shared callback; caseIndex selects which target method each interface call forwards to.
public final class DispatchingCallback implements Consumer, Predicate, OnApplyWindowInsetsListener, Function, Continuation {

    /**
     * Read by every switch below, and one number can mean different things per interface: 15 runs
     * runStageAction in accept but mapToErrorEvent in apply.
     */
    public final int caseIndex;

    /**
     * Held as Object and cast per branch, so a target of the wrong type for its index shows up
     * only as a ClassCastException when the callback fires.
     */
    public final Object target;

    /**
     * No validation happens here; any index is accepted, and unknown ones fall to the default
     * branch of whichever switch runs.
     */
    public DispatchingCallback(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        // Indices 3, 7, 13, 15, 24, 25 and 26 share the default with every unlisted index, such as
        // 11, 12, 21 or 23. All of them run runStageAction and need a BiteModelFunction target.
        switch (caseIndex) {
            case 0:
                TopicFollowedViewModel.acceptSubscriptionsReload((ViewModelCallback) target, obj);
                return;
            case 1:
                TopicFollowedViewModel.acceptDialogAction((ViewModelCallback) target, obj);
                return;
            case 2:
                VideoPlayerView.handleTargetClick((VideoPreviewClickTarget) target, obj);
                return;
            case 3:
            case 7:
            case 13:
            case 15:
            case 24:
            case 25:
            case 26:
            default:
                CydeVoBiteViewModel.runStageAction((BiteModelFunction) target, obj);
                return;
            case 4:
                VideoPlayerViewModel.onTabsStateChanged((ArticleTabsStateHandler) target, obj);
                return;
            case 5:
                VideoPlayerViewModel.onTabsStateSelected((ArticleTabsStateHandler) target, obj);
                return;
            case 6:
                VideoPlayerViewModel.onTabsStateReset((ArticleTabsStateHandler) target, obj);
                return;
            case 8:
                VideoPlayerViewModel.onTabsStateUpdated((ArticleTabsStateHandler) target, obj);
                return;
            case 9:
                VideoPlayerViewModel.onTabsStateRefreshed((ArticleTabsStateHandler) target, obj);
                return;
            case 10:
                VideoPlayerViewModel.onTabsStateCleared((ArticleTabsStateHandler) target, obj);
                return;
            case 14:
                CydeVoBiteViewModel.runContainerFunction((BiteModelFunction) target, obj);
                return;
            case 16:
                CydeVoBiteViewModel.runSubtitlesConsumer((BiteModelFunction) target, obj);
                return;
            case 17:
                CydeVoBiteViewModel.runProgressConsumer((BiteModelFunction) target, obj);
                return;
            case 18:
                CydeVoBiteViewModel.runLoadedAction((BiteModelFunction) target, obj);
                return;
            case 19:
                CydeVoBiteViewModel.runModelConsumer((BiteModelFunction) target, obj);
                return;
            case 20:
                CydeVoBiteViewModel.runLongAction((BiteModelFunction) target, obj);
                return;
            case 22:
                CydeVoBiteViewModel.runBoundConsumer2((BiteModelFunction) target, obj);
                return;
            case 27:
                CydeVoBiteViewModel.runPlaybackAction((BiteModelFunction) target, obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        // Only 15, 24 and 26 use a BiteModelFunction target. Every other index, for example 25,
        // reaches the default and casts the target to IndexedFunction, so the expected target type
        // depends on which interface the callback is used through.
        switch (caseIndex) {
            case 15:
                return CydeVoBiteViewModel.mapToErrorEvent((BiteModelFunction) target, obj);
            case 24:
                return CydeVoBiteViewModel.mapToVideoRepeat((BiteModelFunction) target, obj);
            case 26:
                return CydeVoBiteViewModel.mapToVideoStartEvent((BiteModelFunction) target, obj);
            default:
                return CydeVoBiteViewModel.mapToExoEventFunction((IndexedFunction) target, obj);
        }
    }

    /**
     * caseIndex is not consulted here, so any instance registered as an insets listener must hold
     * an InsetsHolder as its target.
     */
    @Override
    public WindowInsetsCompat f(View view, WindowInsetsCompat windowInsetsCompat) {
        InsetsHolder insetsHolder = (InsetsHolder) this.target;
        ArrayList arrayList = insetsHolder.listeners;
        l_2 compatImpl = windowInsetsCompat.a;
        Insets systemInsets = Insets.b(compatImpl.g(519), compatImpl.g(64));
        Insets stableInsets = Insets.b(compatImpl.h(519), compatImpl.h(64));
        // The holder is updated and its listeners visited only when either new value differs from
        // the stored one, so repeated dispatches with unchanged insets do nothing beyond
        // returning.
        if (!systemInsets.equals(insetsHolder.systemInsets) || !stableInsets.equals(insetsHolder.stableInsets)) {
            insetsHolder.systemInsets = systemInsets;
            insetsHolder.stableInsets = stableInsets;
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                AppHelpers.requireNull(arrayList.get(size));
                throw null;
            }
        }
        // The insets object received is returned as is, so this listener passes on exactly what it
        // was given.
        return windowInsetsCompat;
    }

    @Override
    public boolean test(Object obj) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        // Indices 3, 7 and 23 need an IndexedFunction target and 21 needs a BiteModelFunction. 13
        // and every unlisted index go to testMappedPredicate with an IndexedFunction target.
        switch (caseIndex) {
            case 3:
                return VideoPlayerViewModel.testIndexed((IndexedFunction) target, obj);
            case 7:
                return VideoPlayerViewModel.testIndexedFlag((IndexedFunction) target, obj);
            case 13:
            default:
                return CydeVoBiteViewModel.testMappedPredicate((IndexedFunction) target, obj);
            case 21:
                return CydeVoBiteViewModel.testSubscriber((BiteModelFunction) target, obj);
            case 23:
                return CydeVoBiteViewModel.isBindingTrue((IndexedFunction) target, obj);
        }
    }

    @Override
    public Object then(Task task) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        // The incoming task is never read; the result depends only on the target and the index.
        switch (caseIndex) {
            // Index 11 needs a Runnable target, and because run gives no value, null is handed to
            // Tasks.e to produce what the continuation returns.
            case 11:
                ((Runnable) target).run();
                return Tasks.e(null);
            default:
                // Every other index needs a TaskCallable whose call result is itself a Task,
                // otherwise the cast throws ClassCastException.
                return (Task) ((TaskCallable) target).call();
        }
    }
}
