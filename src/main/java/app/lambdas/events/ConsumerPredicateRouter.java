/*
 * Wraps one untyped target and a selector so that a single object can serve as an RxJava Consumer,
 * Predicate or Function, a media3 seek timestamp converter, or the listed jwplayer interface. Each
 * of accept, test and apply switches on the selector and casts the target to the type its chosen
 * helper needs. The selector and target must therefore match when the instance is built, because a
 * mismatch only shows up as a ClassCastException when that method runs. The selectors split across
 * methods: test handles 4, 7, 10, 14 to 16 and 24, apply handles 23, 25 and 28, and accept handles
 * most others. timeUsToTargetTime ignores the selector entirely.
 */
package app.lambdas.events;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;

import app.home.tracking.HomeTrackingDispatch;
import app.lambdas.module.SingleArgDispatcher;
import app.ui.handlers.FentenoEventListener;

import ch.blick.news.news.blu.controller.fenteno.FentenoController;
import ch.blick.news.news.blu.controller.fentenoContainer.FentenoContainerController;
import ch.blick.news.news.home.blu.dispatcher.HomeTrackingEventDispatcher;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class ConsumerPredicateRouter implements Consumer, Predicate, com.longtailvideo.jwplayer.d.a.a.b_2.a_2, BinarySearchSeeker.SeekTimestampConverter, Function {
    /**
     * Its type depends on selector and method: a FentenoEventRouter, HomeTrackingDispatch,
     * FentenoEventListener, SingleArgDispatcher or FlacStreamMetadata. It is cast only when
     * used.
     */
    public final Object target;
    public final int selector;

    public ConsumerPredicateRouter(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void accept(Object input) {
        int sel = this.selector;
        Object t = this.target;
        // Selectors 0 to 8 in this switch expect a FentenoEventRouter target, and 9 to 20 expect a
        // HomeTrackingDispatch target.
        switch (sel) {
            case 0: FentenoController.applyPredicateForwarder((FentenoEventRouter) t, input);
            return;
            case 1: FentenoController.applyStoreVersionForwarder((FentenoEventRouter) t, input);
            return;
            case 2: FentenoController.applyRestoreForwarder((FentenoEventRouter) t, input);
            return;
            case 3: FentenoController.applyCloseButtonForwarder((FentenoEventRouter) t, input);
            return;
            case 5: FentenoController.applyLoginHandler((FentenoEventRouter) t, input);
            return;
            case 6: FentenoController.applyErrorForwarder((FentenoEventRouter) t, input);
            return;
            case 8: FentenoController.applyCloseForwarder((FentenoEventRouter) t, input);
            return;
            case 9: HomeTrackingEventDispatcher.acceptPageFetched((HomeTrackingDispatch) t, input);
            return;
            case 11: HomeTrackingEventDispatcher.acceptNewProfileShown((HomeTrackingDispatch) t, input);
            return;
            case 12: HomeTrackingEventDispatcher.acceptNavigationBack((HomeTrackingDispatch) t, input);
            return;
            case 13: HomeTrackingEventDispatcher.acceptNewProfileClick((HomeTrackingDispatch) t, input);
            return;
            case 17: HomeTrackingEventDispatcher.acceptToolbarBlickPlus((HomeTrackingDispatch) t, input);
            return;
            case 18: HomeTrackingEventDispatcher.applyNavigationBack((HomeTrackingDispatch) t, input);
            return;
            case 19: HomeTrackingEventDispatcher.acceptPageFetchedAction((HomeTrackingDispatch) t, input);
            return;
            case 20: HomeTrackingEventDispatcher.acceptFilter((HomeTrackingDispatch) t, input);
            return;
            // Every selector not listed above lands here, including those handled by test and
            // apply, and the target is cast to FentenoEventListener.
            default: FentenoContainerController.forwardConsumerH((FentenoEventListener) t, input);
            return;
        }
    }

    @Override
    public Object apply(Object input) {
        int sel = this.selector;
        // The cast happens before the switch, so every apply call, the default included, needs a
        // SingleArgDispatcher target.
        SingleArgDispatcher t = (SingleArgDispatcher) this.target;
        switch (sel) {
            case 23: return FentenoContainerController.mapToList(t, input);
            case 25: return FentenoContainerController.mapToLoginButtonClick(t, input);
            case 28: return FentenoContainerController.mapToNavigateClickP(t, input);
            default: return FentenoContainerController.mapToStringX(t, input);
        }
    }

    @Override
    public boolean test(Object input) {
        int sel = this.selector;
        Object t = this.target;
        // Unlike apply, casts are made per case: 14 and 16 need a HomeTrackingDispatch target, and
        // every other selector needs a SingleArgDispatcher.
        switch (sel) {
            case 4: return FentenoController.applyPredicate((SingleArgDispatcher) t, input);
            case 7: return FentenoController.applyNavigateFilter((SingleArgDispatcher) t, input);
            case 10: return HomeTrackingEventDispatcher.testNewProfileShown((SingleArgDispatcher) t, input);
            case 14: return HomeTrackingEventDispatcher.testToolbarBlickPlus((HomeTrackingDispatch) t, input);
            case 15: return HomeTrackingEventDispatcher.testNavigationBack((SingleArgDispatcher) t, input);
            case 16: return HomeTrackingEventDispatcher.testFilter((HomeTrackingDispatch) t, input);
            case 24: return FentenoContainerController.matchesPredicateW((SingleArgDispatcher) t, input);
            // Any selector not listed, such as 23 or 99, is tested with matchesPredicateL.
            default: return FentenoContainerController.matchesPredicateL((SingleArgDispatcher) t, input);
        }
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // Uses only the target, which must be a FlacStreamMetadata here; the selector is not read.
        FlacStreamMetadata fsm = (FlacStreamMetadata) this.target;
        // Multiplying before dividing keeps fractional seconds. With timeUs 1,500,000 and fsm.e
        // 1,000 this gives 1,500, whereas dividing first would give 1,000. The result is then
        // passed to Util.k together with 0 and fsm.j - 1.
        return Util.k((timeUs * fsm.e) / 1000000L, 0L, fsm.j - 1L);
    }
}
