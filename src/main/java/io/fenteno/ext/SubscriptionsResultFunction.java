/*
 * Routes one Kotlin callback result to a SubscriptionsListener through one of four Fenteno
 * handlers. The kind works as two pairs: 0 and 1 are the loaded and failed paths of one request, 2
 * and 3 of another, and the chosen handler's return value is returned.
 */
package io.fenteno.ext;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Forwards subscription lists (kinds 0 and 2) or failures (kinds 1 and 3) to a SubscriptionsListener.
public final class SubscriptionsResultFunction implements Function1 {
    public final int kind;
    public final SubscriptionsListener listener;

    public SubscriptionsResultFunction(SubscriptionsListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object result) {
        int kind = this.kind;
        SubscriptionsListener listener = this.listener;
        // Even kinds expect a List and odd kinds a Throwable. Any kind above 2 or below 0 lands in
        // the list-failure handler, so a List passed with such a kind throws ClassCastException.
        switch (kind) {
            case 0:
                return Fenteno.onSubscriptionsLoaded(listener, (List)result);
            case 1:
                return Fenteno.onSubscriptionsFailed(listener, (Throwable)result);
            case 2:
                return Fenteno.onSubscriptionListLoaded(listener, (List)result);
            default:
                return Fenteno.onSubscriptionListFailed(listener, (Throwable)result);
        }
    }
}
