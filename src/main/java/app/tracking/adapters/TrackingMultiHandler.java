/*
 * Holds one captured target object and an integer selector and exposes them through five callback
 * interfaces: RxJava Consumer, Predicate, Function and BiFunction, plus OkHttp's
 * EventListener.Factory. The one-argument apply and accept switch on kind, cast the target to the
 * type the chosen static helper needs, and forward the incoming value; test picks between two
 * helpers. The two-argument apply and create ignore kind entirely and cast the target to a fixed
 * type, so an instance used that way must have been built with a matching target. A target whose
 * runtime type does not fit the branch taken fails with ClassCastException at call time, not at
 * construction.
 */
package app.tracking.adapters;

import app.initialization.InitializationDispatch;
import app.tracking.init.InitTrackingHandler;
import app.widgets.binding.WidgetBindingDispatch;
import app.wiring.TaggedFunction1;
import chunks.ChunkControllerFunction;
import tallelin.TallelinRepositoryFunction;
import teaser.ControllerFunction;

import ch.blick.news.tallelin.data.remote.TallelinRepositoryImpl;
import ch.blick.news.news.blu.controller.chunk.ChunkController;
import ch.blick.news.news.blu.controller.teaser.standard.horizontal.TeaserStandardHorizontalController;
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher;
import ch.blick.news.sport.ui.liveEvent.medium.hockey.SportLiveEventMediumHockeyView;
import ch.blick.news.tracking.domain.usecase.InitializeTrackingUseCase;
import ch.blick.news.widgets.widgets.ralrafen.top.ui.RalraFenTopView;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui.SportHeimspielStartingListView;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui.SportHeimspielStartingListViewModel;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

// Adapts a captured target to several callback interfaces; kind selects the helper.
public final class TrackingMultiHandler implements Consumer, Predicate, Function, EventListener.Factory, BiFunction {
    public final int kind;
    /**
     * Declared as Object so that one class can carry every target type, among them
     * TrackingRouteFunction, TrackingEventFunction, InitTrackingHandler, TaggedFunction1 and an
     * EventListener; the cast in each branch is the only type check.
     */
    public final Object target;

    /**
     * Kinds without a case here, namely 0, 1, 3 to 6, 9 to 11, 13, 24, 25, negatives and anything
     * above 27, fall to the default, which requires a TrackingRouteFunction target.
     */
    @Override
    public Object apply(Object call) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2: return VideoPlayerTrackingEventDispatcher.s((TrackingRouteFunction) target, call);
            case 7: return InitializeTrackingUseCase.c((InitTrackingHandler) target, call);
            case 8: return InitializeTrackingUseCase.m((InitTrackingHandler) target, call);
            case 12: return SportHeimspielStartingListViewModel.f((TrackingRouteFunction) target, call);
            case 14: return TallelinRepositoryImpl.c((TallelinRepositoryFunction) target, call);
            case 15: return TallelinRepositoryImpl.e((TallelinRepositoryFunction) target, call);
            case 16: return ChunkController.t((ChunkControllerFunction) target, call);
            case 17: return ChunkController.n((ChunkControllerFunction) target, call);
            case 18: return ChunkController.b((TrackingRouteFunction) target, call);
            case 19: return ChunkController.i((TrackingRouteFunction) target, call);
            case 20: return ChunkController.j((TaggedFunction1) target, call);
            case 21: return ChunkController.G((TrackingRouteFunction) target, call);
            case 22: return ChunkController.o((TrackingRouteFunction) target, call);
            case 23: return ChunkController.r((WidgetBindingDispatch) target, call);
            case 26: return ChunkController.E((TrackingRouteFunction) target, call);
            case 27: return TeaserStandardHorizontalController.z0((ControllerFunction) target, call);
            default: return TeaserStandardHorizontalController.q0((TrackingRouteFunction) target, call);
        }
    }

    @Override public Object apply(Object v1, Object v2) {
        // The kind is ignored; the target must be an InitializationDispatch and the first value an
        // Integer, or the cast throws before ChunkController.D runs.
        return ChunkController.D((InitializationDispatch) this.target, (Integer) v1, v2);
    }

    public TrackingMultiHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The kind is ignored as well; the target must be an EventListener, and it is handed to Util.a
     * together with the Call.
     */
    @Override public EventListener create(Call call) {
        return Util.a((EventListener) this.target, call);
    }

    /**
     * Kinds 1, 2, 7, 8, 12 and above, and negatives have no case and reach ChunkController.e with
     * the target cast to TrackingRouteFunction.
     */
    @Override public void accept(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: VideoPlayerTrackingEventDispatcher.H((TrackingEventFunction) target, value); return;
            case 3: VideoPlayerTrackingEventDispatcher.n0((TrackingEventFunction) target, value); return;
            case 4: SportLiveEventMediumHockeyView.b((TaggedFunction1) target, value); return;
            case 5: InitializeTrackingUseCase.h((InitTrackingHandler) target, value); return;
            case 6: InitializeTrackingUseCase.i((InitTrackingHandler) target, value); return;
            case 9: RalraFenTopView.s((TaggedFunction1) target, value); return;
            case 10: SportHeimspielStartingListView.t((TaggedFunction1) target, value); return;
            case 11: SportHeimspielStartingListViewModel.e((TaggedFunction1) target, value); return;
            default: ChunkController.e((TrackingRouteFunction) target, value); return;
        }
    }

    /**
     * Kind 1 uses the dispatcher's Z, and every other kind uses
     * TeaserStandardHorizontalController.V; both receive the target cast to TrackingRouteFunction.
     */
    @Override public boolean test(Object value) {
        return this.kind == 1 ? VideoPlayerTrackingEventDispatcher.Z((TrackingRouteFunction) this.target, value) : TeaserStandardHorizontalController.V((TrackingRouteFunction) this.target, value);
    }
}
