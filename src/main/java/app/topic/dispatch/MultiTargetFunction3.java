/*
 * Combines seven three-argument callbacks in one Function3. The target and an int kind are fixed
 * at construction, and invoke casts the target and all three arguments to the types the chosen
 * static helper takes, then returns that helper's result. Kind 0 goes to the topic view model,
 * kind 5 to the push-state synchronizer and the default branch to the scoreboard view model. Kinds
 * 1 to 4 hand off to kotlinx.coroutines classes.
 */
package app.topic.dispatch;

import ch.blick.news.base.util.Optional;
import ch.blick.news.news.container.ui.tracking.PushEnabledUserPropertySynchronizer;
import ch.blick.news.sport.domain.entity.event.SportEvent;
import ch.blick.news.topic.ui.add.TopicAddViewModel;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

// Three-argument callback shared by several owners; kind selects the static helper and the
// type of the captured target.
public final class MultiTargetFunction3 implements Function3 {
    public final int kind;
    /**
     * Its runtime class has to match kind: a TopicAddViewModel for 0, a Function1 for 1 and a
     * BufferedChannel, MutexImpl or SemaphoreAndMutexImpl for 2 to 4. A mismatch throws
     * ClassCastException when invoke runs, not at construction.
     */
    public final Object target;

    public MultiTargetFunction3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Object t = this.target;
        // Any kind above 5, or a negative one, reaches the default branch, which expects a
        // SportScoreboardViewModel target and a Boolean, LiveActivityState and SportEvent as its
        // arguments.
        switch (kind) {
            case 0: return TopicAddViewModel.buildItems((TopicAddViewModel) t, (LinkedHashMap) p1, (String) p2, (Optional) p3);
            case 1: return CancellableContinuationImpl.i((Function1) t, (Throwable) p1, p2, (CoroutineContext) p3);
            case 2: return BufferedChannel.g((BufferedChannel) t, (SelectInstance) p1, p2, p3);
            case 3: return MutexImpl.x((MutexImpl) t, (SelectInstance) p1, p2, p3);
            case 4: return SemaphoreAndMutexImpl.f((SemaphoreAndMutexImpl) t, (Throwable) p1, (Unit) p2, (CoroutineContext) p3);
            case 5: return PushEnabledUserPropertySynchronizer.combinePushStates((PushEnabledUserPropertySynchronizer) t, (Boolean) p1, (Boolean) p2, (Boolean) p3);
            default: return SportScoreboardViewModel.combineLiveActivityState((SportScoreboardViewModel) t, (Boolean) p1, (SportScoreboardViewModel.LiveActivityState) p2, (SportEvent) p3);
        }
    }
}
