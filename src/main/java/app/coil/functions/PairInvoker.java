/*
 * Defers a call on a stored Pair until invoke runs, choosing one of two static functions by kind
 * and repeating the call on every invoke.
 */
package app.coil.functions;

import coil3.ComponentRegistry;
import coil3.util.UtilsKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class PairInvoker implements Function0 {

    // Selects which function is applied to the pair.
    public final int kind;
    public final Pair pair;

    public PairInvoker(Pair pair, int kind) {
        this.kind = kind;
        this.pair = pair;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return UtilsKt.b(pair);
            // Any kind but 0, negatives included, lands here.
            default:
                return ComponentRegistry.Builder.c(pair);
        }
    }
}
