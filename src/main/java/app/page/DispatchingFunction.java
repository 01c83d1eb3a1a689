/*
 * Adapts one Kotlin function object to the RxJava Function, Consumer, BiFunction and Predicate
 * interfaces, so one class can fill any of these roles in a stream. Each instance stores a type
 * number and a function. Every call reads the type, casts the function to the class that case
 * expects, and forwards the function and the incoming value to a static method. The listed type
 * numbers do not overlap between accept, the one-argument apply and test, so a number fixes both
 * role and target. The two-argument apply ignores the type.
 */
package app.page;

import ch.blick.news.authentication.Authenticator;
import ch.blick.news.news.blu.controller.embeddedContent.EmbeddedContentController;
import ch.blick.news.news.blu.controller.teaser.toi.commercial.TeaserToiCommercialController;
import ch.blick.news.news.data.page.remote.PageRemoteDataSource;
import ch.blick.news.sport.ui.liveEvent.xSmall.hockey.SportLiveEventXSmallHockeyView;

import app.auth.callbacks.AuthenticatorFunction;
import app.callbacks2.CallbackDispatcher;
import combine.CombineFunction;
import app.embedded.callbacks.EmbeddedContentEventMapper;
import shared.SharedFunction;
import app.teaser.TeaserToiMapper;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

// Rx adapter around a Kotlin function; the type selects the target and the function's concrete class.
public final class DispatchingFunction implements Function, Consumer, BiFunction, Predicate {
    /**
     * Fixed at construction and never checked against the role the instance is used in, so a
     * number that only apply lists still reaches the default branch if accept is called.
     */
    public final int type;
    /**
     * Held only as the common Kotlin function type and cast in each branch. A function whose class
     * differs from the one a case expects fails with ClassCastException when that case first runs,
     * not at construction.
     */
    public final kotlin.Function function;

    public DispatchingFunction(kotlin.Function function, int i) {
        this.type = i;
        this.function = function;
    }

    @Override
    public void accept(Object obj) {
        int i = this.type;
        kotlin.Function function = this.function;
        // Numbers not listed here, for example 4, land in the default branch, which casts the
        // function to TeaserToiMapper. An instance built with type 4 and an AuthenticatorFunction
        // therefore throws ClassCastException when used as a Consumer.
        switch (i) {
            case 1:
                SportLiveEventXSmallHockeyView.invokeRxFunction((SharedFunction) function, obj);
                return;
            case 2:
                Authenticator.acceptCallbackFor((AuthenticatorFunction) function, obj);
                return;
            case 3:
                Authenticator.acceptLoginFor((AuthenticatorFunction) function, obj);
                return;
            case 5:
                Authenticator.acceptUserFor((CallbackDispatcher) function, obj);
                return;
            case 7:
                Authenticator.acceptLogoutFor((AuthenticatorFunction) function, obj);
                return;
            case 8:
                Authenticator.acceptLogin((TeaserToiMapper) function, obj);
                return;
            case 10:
                EmbeddedContentController.acceptLoginConsumer((EmbeddedContentEventMapper) function, obj);
                return;
            case 11:
                EmbeddedContentController.acceptSubscription((EmbeddedContentEventMapper) function, obj);
                return;
            case 14:
                EmbeddedContentController.acceptObserver((CallbackDispatcher) function, obj);
                return;
            case 16:
                EmbeddedContentController.acceptFunction((EmbeddedContentEventMapper) function, obj);
                return;
            case 17:
                EmbeddedContentController.acceptNavigation((EmbeddedContentEventMapper) function, obj);
                return;
            case 18:
                EmbeddedContentController.acceptTrackSubscriber((EmbeddedContentEventMapper) function, obj);
                return;
            case 19:
                EmbeddedContentController.acceptSubscriber((EmbeddedContentEventMapper) function, obj);
                return;
            case 21:
                EmbeddedContentController.acceptSelectConsumer((EmbeddedContentEventMapper) function, obj);
                return;
            default:
                TeaserToiCommercialController.dispatchSubscribe((TeaserToiMapper) function, obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        int i = this.type;
        kotlin.Function function = this.function;
        // Numbers outside this list, including 24, 26 and 28, end in mapToImpressionEvent with the
        // function cast to TeaserToiMapper. The target's result goes straight back to the stream,
        // where RxJava map rejects null.
        switch (i) {
            case 0:
                return PageRemoteDataSource.applyPublisher((SharedFunction) function, obj);
            case 4:
                return Authenticator.toSingleFor((AuthenticatorFunction) function, obj);
            case 6:
                return Authenticator.toSingleResultFor((AuthenticatorFunction) function, obj);
            case 9:
                return Authenticator.toCompletableFor((AuthenticatorFunction) function, obj);
            case 12:
                return EmbeddedContentController.mapToLinkFunction((TeaserToiMapper) function, obj);
            case 13:
                return EmbeddedContentController.mapToViewModelList((TeaserToiMapper) function, obj);
            case 15:
                return EmbeddedContentController.mapToLink((TeaserToiMapper) function, obj);
            case 20:
                return EmbeddedContentController.mapToString((TeaserToiMapper) function, obj);
            case 22:
                return EmbeddedContentController.mapToWebViewEventFunction((TeaserToiMapper) function, obj);
            case 23:
                return TeaserToiCommercialController.mapToModelValue((TeaserToiMapper) function, obj);
            case 27:
                return TeaserToiCommercialController.mapToString((TeaserToiMapper) function, obj);
            default:
                return TeaserToiCommercialController.mapToImpressionEvent((TeaserToiMapper) function, obj);
        }
    }

    @Override
    public boolean test(Object obj) {
        int i = this.type;
        // The cast runs before the switch, so any instance used as a Predicate needs a
        // TeaserToiMapper as its function, whatever its type. Type 25 goes to testStartPredicate
        // and every other number to matchesEvent.
        TeaserToiMapper mapper = (TeaserToiMapper) this.function;
        switch (i) {
            case 25:
                return TeaserToiCommercialController.testStartPredicate(mapper, obj);
            default:
                return TeaserToiCommercialController.matchesEvent(mapper, obj);
        }
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // Never reads type, so any instance used as a BiFunction must wrap a CombineFunction,
        // whichever number it carries.
        return TeaserToiCommercialController.combineSets((CombineFunction) this.function, obj, obj2);
    }
}
