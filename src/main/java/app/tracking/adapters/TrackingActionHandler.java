/*
 * Wraps a Kotlin one-argument function together with an integer selector so that one object can
 * serve as an Rx Consumer, Function or Predicate. Each callback reads the stored kind and function
 * and passes both, with the incoming value, to a static helper on one of several dispatcher, view,
 * view-model or controller classes chosen by kind. Both fields are final, so the pairing fixed at
 * construction holds for every emission. Which interface gives a meaningful route for a given kind
 * depends on the switch inside that method.
 */
package app.tracking.adapters;

import ch.blick.news.news.blu.controller.chunk.ChunkController;
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher;
import ch.blick.news.sport.ui.liveEvent.medium.hockey.SportLiveEventMediumHockeyView;
import ch.blick.news.widgets.widgets.ralrafen.top.ui.RalraFenTopView;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui.SportHeimspielStartingListView;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui.SportHeimspielStartingListViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to Rx callbacks; kind selects the target helper.
public final class TrackingActionHandler implements Consumer, Function, Predicate {
    /**
     * Selects the helper, but each of the three callback methods reads it on its own, so a value
     * routed in accept, such as 0, goes to the default branch of apply and test.
     */
    public final int kind;
    public final Function1 function;

    /**
     * The argument order is function then kind, the reverse of the field order, so a swapped call
     * site still compiles only if the types happen to line up.
     */
    public TrackingActionHandler(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * Kinds with no case here, namely 8, 21, 24, 27, any negative value and anything above 28,
     * fall to the default and reach ChunkController.C; for example kind 8, which apply routes to
     * the dispatcher, ends up there when passed to accept.
     */
    @Override public void accept(Object value) {
        int kind = this.kind;
        Function1 function = this.function;
        switch (kind) {
            case 0: VideoPlayerTrackingEventDispatcher.v(function, value); return;
            case 1: VideoPlayerTrackingEventDispatcher.g(function, value); return;
            case 2: VideoPlayerTrackingEventDispatcher.m0(function, value); return;
            case 3: VideoPlayerTrackingEventDispatcher.X(function, value); return;
            case 4: VideoPlayerTrackingEventDispatcher.a0(function, value); return;
            case 5: VideoPlayerTrackingEventDispatcher.r(function, value); return;
            case 6: VideoPlayerTrackingEventDispatcher.c(function, value); return;
            case 7: VideoPlayerTrackingEventDispatcher.J0(function, value); return;
            case 9: VideoPlayerTrackingEventDispatcher.J(function, value); return;
            case 10: VideoPlayerTrackingEventDispatcher.S(function, value); return;
            case 11: VideoPlayerTrackingEventDispatcher.u(function, value); return;
            case 12: VideoPlayerTrackingEventDispatcher.n(function, value); return;
            case 13: SportLiveEventMediumHockeyView.i(function, value); return;
            case 14: SportLiveEventMediumHockeyView.g(function, value); return;
            case 15: SportLiveEventMediumHockeyView.j(function, value); return;
            case 16: RalraFenTopView.q(function, value); return;
            case 17: SportHeimspielStartingListView.p(function, value); return;
            case 18: SportHeimspielStartingListView.q(function, value); return;
            case 19: SportHeimspielStartingListView.s(function, value); return;
            case 20: SportHeimspielStartingListViewModel.d(function, value); return;
            case 22: SportHeimspielStartingListViewModel.i(function, value); return;
            case 23: SportHeimspielStartingListViewModel.m(function, value); return;
            case 25: ChunkController.h(function, value); return;
            case 26: ChunkController.s(function, value); return;
            case 28: ChunkController.F(function, value); return;
            default: ChunkController.C(function, value); return;
        }
    }

    /**
     * Only kind 8 goes to the dispatcher's G; every other kind, including 0 and 24, returns the
     * result of SportHeimspielStartingListViewModel.g.
     */
    @Override public Object apply(Object value) {
        int kind = this.kind;
        Function1 function = this.function;
        if (kind == 8) return VideoPlayerTrackingEventDispatcher.G(function, value);
        return SportHeimspielStartingListViewModel.g(function, value);
    }

    /**
     * Only kind 24 calls ChunkController.l; any other kind is tested by ChunkController.y with the
     * same function and value.
     */
    @Override public boolean test(Object value) {
        return this.kind == 24 ? ChunkController.l(this.function, value) : ChunkController.y(this.function, value);
    }
}
