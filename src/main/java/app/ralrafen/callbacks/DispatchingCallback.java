/*
 * Bundles RxJava Consumer, Function, Predicate and SingleOnSubscribe behind one target object and
 * an integer kind, so a single class can stand in for many small callbacks. Each method casts
 * target to the type its chosen helper expects and forwards target and the incoming value to a
 * static method on a controller, repository or paging source. The kind has to suit the method the
 * instance is used through, because one kind can demand different target types in accept, apply
 * and test. g ignores kind and treats target as a KropkaInitializer.
 */
package app.ralrafen.callbacks;

import ch.blick.news.news.blu.controller.ralrafen.RalraFenController;
import ch.blick.news.news.blu.controller.dataWrapper.DataWrapperController;
import ch.blick.news.news.blu.controller.teaser.standard.verticalVideo.TeaserStandardVerticalVideoController;
import ch.blick.news.news.data.page.PageRepository;
import ch.blick.news.news.data.page.SectionPagingSource;
import ch.blick.news.sport.ui.liveEvent.small.soccer.SportLiveEventSmallSoccerView;
import ch.blick.news.tracking.kropka.KropkaInitializer;

import app.emitters.ResultCallback;

import app.callbacks2.CallbackDispatcher;
import app.dispatch3.DispatchFunction1Multi;
import app.lanrorix.KoinSwitchFunction1;
import app.paging.mapping.SectionPageMapper;
import app.wiring.TaggedFunction1;
import datawrapper.functions.DataWrapperFunction;
import datawrapper.state.DataWrapperState;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class DispatchingCallback implements Consumer, Function, Predicate, SingleOnSubscribe {
    /**
     * Picks the branch in accept, apply and test; g never reads it.
     */
    public final int kind;
    /**
     * Held as Object and cast per call, so a target that does not match the kind fails with
     * ClassCastException only when the callback fires, not at construction.
     */
    public final Object target;

    /**
     * Target first, then kind; nothing is validated here.
     */
    public DispatchingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            // Kinds 0, 1 and 9 all need a RalraFenInvoker target; only the controller method
            // differs.
            case 0:
                RalraFenController.handleLifecycleEvent((RalraFenInvoker) this.target, obj);
                return;
            case 1:
                RalraFenController.onRefresh((RalraFenInvoker) this.target, obj);
                return;
            // These kinds and any other value without a case, including 17 and 26, share the
            // default and need a DataWrapperState target.
            case 2:
            case 3:
            case 6:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 18:
            case 19:
            case 20:
            case 21:
            case 24:
            default:
                DataWrapperController.invokeViewModelFunction((DataWrapperState) this.target, obj);
                return;
            case 4:
                // Kind 4 is the only accept kind whose target is a KoinSwitchFunction1.
                RalraFenController.onSwitchChanged((KoinSwitchFunction1) this.target, obj);
                return;
            case 5:
                // Kinds 5 and 10 both expect a RalraFenKeyedInvoker target.
                RalraFenController.onKeyedAccept((RalraFenKeyedInvoker) this.target, obj);
                return;
            case 7:
                RalraFenController.onDispatchAccept((DispatchFunction1Multi) this.target, obj);
                return;
            case 8:
                RalraFenController.onErrorAccept((RalraFenErrorHandler) this.target, obj);
                return;
            case 9:
                RalraFenController.onInvokerAccept((RalraFenInvoker) this.target, obj);
                return;
            case 10:
                RalraFenController.onKeyedEvent((RalraFenKeyedInvoker) this.target, obj);
                return;
            case 16:
                // Kinds 16, 22 and 25 all expect a TaggedFunction1 but hand it to three different
                // owners.
                TeaserStandardVerticalVideoController.invokeTrackerConsumer((TaggedFunction1) this.target, obj);
                return;
            case 22:
                PageRepository.invokeConsumer((TaggedFunction1) this.target, obj);
                return;
            case 23:
                // Kind 23 needs a SectionPageMapper here; in apply the SectionPageMapper kind is
                // 24.
                SectionPagingSource.invokeMapperConsumer((SectionPageMapper) this.target, obj);
                return;
            case 25:
                SportLiveEventSmallSoccerView.applyAction((TaggedFunction1) this.target, obj);
                return;
            case 27:
                DataWrapperController.acceptWithWrapperFunction((DataWrapperFunction) this.target, obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Every kind without its own case, including those listed above, casts target to
        // KoinSwitchFunction1. A kind-3 instance needs a RalraFenInvoker here but a
        // DataWrapperState in accept, so it cannot serve both.
        switch (this.kind) {
            case 0:
            case 1:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 13:
            case 14:
            case 16:
            case 17:
            case 22:
            case 23:
            case 25:
            case 27:
            default:
                return DataWrapperController.mapToLinkStatic((KoinSwitchFunction1) this.target, obj);
            // Kinds 2, 15 and 18 to 21 keep the KoinSwitchFunction1 target of the default but
            // reach their own helpers.
            case 2:
                return RalraFenController.mapToCuePage((KoinSwitchFunction1) this.target, obj);
            case 3:
                // Kinds 3, 6, 11, 12 and 24 are the only apply kinds whose target is not a
                // KoinSwitchFunction1.
                return RalraFenController.mapInvoker((RalraFenInvoker) this.target, obj);
            case 6:
                return RalraFenController.mapKeyed((RalraFenKeyedInvoker) this.target, obj);
            case 11:
                // Kinds 11 and 12 both cast to CallbackDispatcher and differ only in the mapping
                // helper.
                return RalraFenController.mapCallback((CallbackDispatcher) this.target, obj);
            case 12:
                return RalraFenController.mapCallbackAlt((CallbackDispatcher) this.target, obj);
            case 15:
                return TeaserStandardVerticalVideoController.mapClickModel((KoinSwitchFunction1) this.target, obj);
            case 18:
                return TeaserStandardVerticalVideoController.mapViewModelId((KoinSwitchFunction1) this.target, obj);
            case 19:
                return TeaserStandardVerticalVideoController.mapToImpressionEvent((KoinSwitchFunction1) this.target, obj);
            case 20:
                return TeaserStandardVerticalVideoController.mapToString((KoinSwitchFunction1) this.target, obj);
            case 21:
                return TeaserStandardVerticalVideoController.mapModel((KoinSwitchFunction1) this.target, obj);
            case 24:
                return SectionPagingSource.invokeMapper((SectionPageMapper) this.target, obj);
        }
    }

    @Override
    public void g(ResultCallback resultCallback) {
        // Kind is ignored, so any instance subscribed this way must hold a KropkaInitializer
        // target; the helper receives it with the ResultCallback passed in.
        KropkaInitializer.startTracking((KropkaInitializer) this.target, resultCallback);
    }

    @Override
    public boolean test(Object obj) {
        // Only 13 and 14 have their own predicates, and every other kind uses testPredicate; all
        // three cast target to KoinSwitchFunction1. A kind-13 instance therefore needs a
        // KoinSwitchFunction1 for test but a DataWrapperState for accept.
        switch (this.kind) {
            case 13:
                return TeaserStandardVerticalVideoController.testViewModel((KoinSwitchFunction1) this.target, obj);
            case 14:
                return TeaserStandardVerticalVideoController.invokeFilter((KoinSwitchFunction1) this.target, obj);
            default:
                return TeaserStandardVerticalVideoController.testPredicate((KoinSwitchFunction1) this.target, obj);
        }
    }
}
