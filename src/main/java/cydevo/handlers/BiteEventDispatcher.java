/*
 * Routes RxJava Predicate, Function and Consumer calls and media3 TextOutput cue callbacks to
 * static handlers in other classes. The handler is chosen by an integer code fixed at
 * construction. Each instance pairs one target object with one code. Whichever of accept, apply or
 * test is called switches on that code and casts the target to the type its branch expects, so a
 * target of the wrong type throws ClassCastException on the first call. The explicit codes of
 * accept, apply and test do not overlap, and onCues ignores the code.
 */
package cydevo.handlers;

import app.rollout.TaskRunnable;
import app.topic.IndexedFunction;
import app.lifecycle.AppLifecycleFunction;
import app.listeners.MultiTargetFunction;
import app.sport.SportCompetitorFunction;
import app.view.callbacks.BoundEventHandler;

import playback.PlayerRunnable;

import android.os.Handler;

import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.text.TextOutput;

import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteViewModel;
import ch.blick.news.core.synchronization.app.AppSynchronizer;
import ch.blick.news.news.blu.controller.sport.heimspiel.ranking.SportHeimspielRankingController;
import ch.blick.news.news.blu.controller.sport.heimspiel.result.SportHeimspielResultController;
import ch.blick.news.news.search.tracking.SearchTrackingEventDispatcher;
import ch.blick.news.sport.data.source.competitor.SportCompetitorRemoteDataSource;
import ch.blick.news.sport.data.source.event.SportEventRemoteDataSource;

import com.google.common.collect.ImmutableList;

import com.longtailvideo.jwplayer.listeners.a_2;
import com.longtailvideo.jwplayer.player.b_2;
import com.longtailvideo.jwplayer.player.c_2;
import com.longtailvideo.jwplayer.player.d_2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BiteEventDispatcher
implements Predicate,
Function,
Consumer,
TextOutput {
    /**
     * Handed to the chosen static handler. Its real type must match the cast in the branch for
     * targetType, since nothing checks it at construction.
     */
    public final Object functionTarget;
    /**
     * Selects the branch in each method. A code that a method has no case for lands in that
     * method's default branch instead of failing.
     */
    public final int targetType;

    @Override
    public final void accept(Object object) {
        // The default label comes first but only catches codes without their own case. For
        // example, code 3 goes to SearchTrackingEventDispatcher, while code 2 leaves the switch
        // through its empty case and reaches runProgressBound below.
        switch (this.targetType) {
            default: {
                SearchTrackingEventDispatcher.acceptConsumer((BoundEventHandler)this.functionTarget, (Object)object);
                return;
            }
            case 20: {
                AppSynchronizer.dispatchForegroundCallback((AppLifecycleFunction)this.functionTarget, (Object)object);
                return;
            }
            case 19: {
                AppSynchronizer.dispatchBackgroundEvent((AppLifecycleFunction)this.functionTarget, (Object)object);
                return;
            }
            case 18: {
                AppSynchronizer.dispatchCreatedEvent((AppLifecycleFunction)this.functionTarget, (Object)object);
                return;
            }
            case 17: {
                AppSynchronizer.dispatchErrorCallback((IndexedFunction)this.functionTarget, (Object)object);
                return;
            }
            case 15: {
                CydeVoBiteViewModel.runModelAction((BiteModelFunction)this.functionTarget, (Object)object);
                return;
            }
            case 12: {
                CydeVoBiteViewModel.runBoundFunction2((BiteModelFunction)this.functionTarget, (Object)object);
                return;
            }
            case 10: {
                CydeVoBiteViewModel.runFunctionAction((BiteModelFunction)this.functionTarget, (Object)object);
                return;
            }
            case 9: {
                CydeVoBiteViewModel.runBoundConsumer((BiteModelFunction)this.functionTarget, (Object)object);
                return;
            }
            case 7: {
                CydeVoBiteViewModel.runVolumeBound((BiteModelFunction)this.functionTarget, (Object)object);
                return;
            }
            case 5: {
                CydeVoBiteViewModel.runFirstFrame((BiteModelFunction)this.functionTarget, (Object)object);
                return;
            }
            case 4: {
                CydeVoBiteViewModel.runAsyncFunction((BiteModelFunction)this.functionTarget, (Object)object);
                return;
            }
            // This case is empty and has no return, so code 2 drops out of the switch to the call
            // after it.
            case 2: 
        }
        CydeVoBiteViewModel.runProgressBound((BiteModelFunction)this.functionTarget, (Object)object);
    }

    @Override
    public final Object apply(Object object) {
        // Same layout as accept: code 1 exits the switch to mapToLong, and any other code without
        // a case, such as 0 or 24, maps through SportEventRemoteDataSource.toPublisher. Branches
        // casting to IndexedFunction, SportCompetitorFunction or MultiTargetFunction need a target
        // of that type, not a BiteModelFunction.
        switch (this.targetType) {
            default: {
                return SportEventRemoteDataSource.toPublisher((MultiTargetFunction)this.functionTarget, (Object)object);
            }
            case 26: {
                return SearchTrackingEventDispatcher.mapToString((IndexedFunction)this.functionTarget, (Object)object);
            }
            case 25: {
                return SportHeimspielResultController.mapToLink((IndexedFunction)this.functionTarget, (Object)object);
            }
            case 23: {
                return SportCompetitorRemoteDataSource.applyListFunction((SportCompetitorFunction)this.functionTarget, (Object)object);
            }
            case 22: {
                return SportCompetitorRemoteDataSource.applyPublisherFunction((SportCompetitorFunction)this.functionTarget, (Object)object);
            }
            case 21: {
                return SportHeimspielRankingController.mapToLink((IndexedFunction)this.functionTarget, (Object)object);
            }
            case 14: {
                return CydeVoBiteViewModel.mapToControlsEventAlt((BiteModelFunction)this.functionTarget, (Object)object);
            }
            case 13: {
                return CydeVoBiteViewModel.mapToVolumeState((BiteModelFunction)this.functionTarget, (Object)object);
            }
            case 11: {
                return CydeVoBiteViewModel.mapToSubtitles((BiteModelFunction)this.functionTarget, (Object)object);
            }
            case 8: {
                return CydeVoBiteViewModel.mapToSubtitlesSelection((BiteModelFunction)this.functionTarget, (Object)object);
            }
            case 6: {
                return CydeVoBiteViewModel.mapToPlaybackException2((IndexedFunction)this.functionTarget, (Object)object);
            }
            case 3: {
                return CydeVoBiteViewModel.mapToVideoProgress((BiteModelFunction)this.functionTarget, (Object)object);
            }
            case 1: 
        }
        return CydeVoBiteViewModel.mapToLong((IndexedFunction)this.functionTarget, (Object)object);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        // The switch has only a default label, so every instance takes this path whatever its
        // targetType, and functionTarget must be a c_2.
        switch (this.targetType) {
            default: {
                c_2 player = (c_2)this.functionTarget;
                Handler handler = player.j;
                b_2 state = player.g;
                // When g is non-null and its e is set, the cue list goes to the handler inside a
                // TaskRunnable. Otherwise a PlayerRunnable with code 1 is posted without the cues.
                if (state != null && state.e) {
                    ImmutableList cues = cueGroup.cues;
                    // post only queues the runnable on the handler, while the listener loop below
                    // runs directly in this call.
                    handler.post((Runnable)new TaskRunnable(1, player, cues));
                } else {
                    handler.post((Runnable)new PlayerRunnable(player, 1));
                }
                d_2 registry = player.z;
                // With no registry the cues are only posted. The CopyOnWriteArrayList iterator
                // walks a snapshot, so listeners added or removed during the loop cause no
                // ConcurrentModificationException and do not change this pass.
                if (registry == null) return;
                // Forward the cues to every registered listener.
                for (a_2 listener : (CopyOnWriteArrayList<a_2>)registry.e) {
                    listener.b(cueGroup);
                }
                return;
            }
        }
    }

    @Override
    public final boolean test(Object object) {
        // Code 0 drops out of the switch to testBound, code 16 uses testBoundFunction, and any
        // other code is tested through SearchTrackingEventDispatcher.
        switch (this.targetType) {
            default: {
                return SearchTrackingEventDispatcher.testWithPredicate((IndexedFunction)this.functionTarget, (Object)object);
            }
            case 16: {
                return CydeVoBiteViewModel.testBoundFunction((BiteModelFunction)this.functionTarget, (Object)object);
            }
            case 0: 
        }
        return CydeVoBiteViewModel.testBound((BiteModelFunction)this.functionTarget, (Object)object);
    }

    /**
     * Stores the pair without checks, so a bad code or target only shows when a method is called.
     */
    public BiteEventDispatcher(Object object, int type) {
        this.targetType = type;
        this.functionTarget = object;
    }
}
