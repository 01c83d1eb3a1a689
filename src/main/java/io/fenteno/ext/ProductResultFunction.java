/*
 * Adapts one Kotlin one-argument callback to a ProductListener. The constructor-fixed kind selects
 * the Fenteno success or failure handler, and the handler's return value is passed back unchanged
 * as the callback's result.
 */
package io.fenteno.ext;

import io.fenteno.models.PLYProduct;

import kotlin.jvm.functions.Function1;

// Forwards a loaded product (kind 0) or a failure (any other kind) to a ProductListener.
public final class ProductResultFunction implements Function1 {
    public final int kind;
    public final ProductListener listener;

    public ProductResultFunction(ProductListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object result) {
        int kind = this.kind;
        ProductListener listener = this.listener;
        // Only kind 0 casts to PLYProduct; every other kind expects a Throwable, and a mismatched
        // object throws ClassCastException at the cast.
        switch (kind) {
            case 0:
                return Fenteno.onProductLoaded(listener, (PLYProduct)result);
            default:
                return Fenteno.onProductFailed(listener, (Throwable)result);
        }
    }
}
