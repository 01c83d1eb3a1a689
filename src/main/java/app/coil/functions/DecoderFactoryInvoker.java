/*
 * Defers a call on a stored Decoder.Factory until invoke runs, choosing one of three static
 * functions by kind; nothing is cached, so each invoke repeats the call.
 */
package app.coil.functions;

import coil3.ComponentRegistry;
import coil3.decode.Decoder;
import coil3.util.UtilsKt;

import kotlin.jvm.functions.Function0;

public final class DecoderFactoryInvoker implements Function0 {

    // Selects which function is applied to the factory.
    public final int kind;
    public final Decoder.Factory factory;

    public DecoderFactoryInvoker(Decoder.Factory factory, int kind) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return UtilsKt.a(factory);
            case 1:
                return ComponentRegistry.Builder.a(factory);
            // Every kind other than 0 and 1, negatives included, ends here.
            default:
                return ComponentRegistry.Builder.b(factory);
        }
    }
}
