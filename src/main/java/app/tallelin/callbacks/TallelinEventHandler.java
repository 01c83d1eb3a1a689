/*
 * Bridges three callback interfaces, an RxJava Consumer and Predicate and an AndroidX fragment
 * result listener, onto static handlers that each receive the wrapped Function1 along with the
 * incoming value. The kind field picks the handler for accept and test, while the fragment result
 * path ignores it. Handlers come from the fragment, the embedded-content controller and the
 * commercial teaser controller. Because kind is fixed at construction, an instance always routes
 * accept and test to the same pair of handlers.
 */
package app.tallelin.callbacks;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import ch.blick.news.tallelin.ui.TallelinFragment;
import ch.blick.news.tallelin.ui.TallelinUi;
import ch.blick.news.news.blu.controller.embeddedContent.EmbeddedContentController;
import ch.blick.news.news.blu.controller.teaser.toi.commercial.TeaserToiCommercialController;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

public final class TallelinEventHandler implements Consumer, FragmentResultListener, Predicate {
    // Selects which handler the call is forwarded to.
    public final int kind;
    /**
     * Passed unchanged as the first argument to every handler; this class never calls it itself.
     */
    public final Function1 function;

    /**
     * Neither argument is checked; function is stored as given and only reaches a handler when one
     * of the callbacks fires.
     */
    public TallelinEventHandler(final Function1 function, final int kind) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * Hands the result to TallelinUi.onSendResult with the request key before the bundle, the
     * reverse of this method's parameter order, and does not consult kind.
     */
    @Override
    public void a(final Bundle result, final String requestKey) {
        TallelinUi.onSendResult(this.function, requestKey, result);
    }

    @Override
    public void accept(final Object object) {
         // Kinds 17 to 23 and 25 to 27 go to the commercial teaser controller, 3 to 16 to the
         // embedded-content controller, and 0 and 1 to the fragment. Every unmatched value,
         // including 2 and 24 and anything negative or above 27, falls to dispatchStopVideos, so
         // an unexpected kind still runs that handler without error.
         if(kind == 17)
            TeaserToiCommercialController.dispatchPlayback(
                    function,
                    object);
        else if (kind == 18)
            TeaserToiCommercialController.dispatchEvent(
                    function,
                    object);
        else if (kind == 19)
            TeaserToiCommercialController.invokeResetPublic(
                    function,
                    object);
        else if (kind == 20)
            TeaserToiCommercialController.dispatchVisibility(
                    function,
                    object);
        else if (kind == 21)
            TeaserToiCommercialController.dispatchTeaser(
                    function,
                    object);
        else if (kind == 22)
            TeaserToiCommercialController.dispatchImpression(
                    function,
                    object);
        else if (kind == 23)
            TeaserToiCommercialController.dispatchRemove(
                    function,
                    object);
        else if (kind == 25)
            TeaserToiCommercialController.dispatchAction(
                    function,
                    object);
        else if (kind == 26)
            TeaserToiCommercialController.dispatchStop(
                    function,
                    object);
        else if (kind == 27)
            TeaserToiCommercialController.dispatchError(
                    function,
                    object);
        else if (kind == 3)
            EmbeddedContentController.invokeRedirectHandler(
                    function,
                    object);
        else if (kind == 4)
            EmbeddedContentController.invokeRedirectFunction(
                    function,
                    object);
        else if (kind == 5)
            EmbeddedContentController.invokeWidgetConsumer(
                    function,
                    object);
        else if (kind == 6)
            EmbeddedContentController.invokeMoreInfo(
                    function,
                    object);
        else if (kind == 7)
            EmbeddedContentController.invokeAcceptLink(
                    function,
                    object);
        else if (kind == 8)
            EmbeddedContentController.invokeLinkMapper(
                    function,
                    object);
        else if (kind == 9)
            EmbeddedContentController.invokeTrackFunction(
                    function,
                    object);
        else if (kind == 10)
            EmbeddedContentController.invokeTrackConsumer(
                    function,
                    object);
        else if (kind == 11)
            EmbeddedContentController.invokeNavigateHandler(
                    function,
                    object);
        else if (kind == 12)
            EmbeddedContentController.invokeCloseHandler(
                    function,
                    object);
        else if (kind == 13)
            EmbeddedContentController.invokeConsumer(
                    function,
                    object);
        else if (kind == 14)
            EmbeddedContentController.invokeDisposeHandler(
                    function,
                    object);
        else if (kind == 15)
            EmbeddedContentController.invokeVoidConsumer(
                    function,
                    object);
        else if (kind == 16)
            EmbeddedContentController.invokeRedirect(
                    function,
                    object);
        else if (kind == 0)
            TallelinFragment.invokeConsumerB(
                    function,
                    object);
        else if (kind == 1)
            TallelinFragment.invokeConsumerF(
                    function,
                    object);
        else
            TeaserToiCommercialController.dispatchStopVideos(
                    function,
                    object);
    }

    @Override
    public boolean test(final Object p1) {
        // Only kind 24 uses testPredicate; every other kind, including those that accept routes
        // elsewhere, tests through testViewModelFunction, so the Predicate role has no failing
        // branch for an unknown kind.
        if(kind == 24)
            return TeaserToiCommercialController.testPredicate(
                    function,
                    p1);
        else
            return TeaserToiCommercialController.testViewModelFunction(
                    function,
                    p1);
    }
}
