/*
 * Adapts one Kotlin one-argument callback to a ProductsListener. The constructor-fixed kind
 * decides whether the raw result goes to the Fenteno loaded or failed handler, and that handler's
 * return value is returned as is.
 */
package io.fenteno.ext;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Forwards loaded products (kind 0) or a failure (any other kind) to a ProductsListener.
public final class ProductsResultFunction implements Function1 {
    public final int kind;
    public final ProductsListener listener;

    public ProductsResultFunction(ProductsListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object result) {
        int kind = this.kind;
        ProductsListener listener = this.listener;
        switch (kind) {
            case 0:
                // The raw List cast does not check element types, so a list holding something
                // other than what onProductsLoaded expects passes this line unchallenged.
                return Fenteno.onProductsLoaded(listener, (List)result);
            default:
                return Fenteno.onProductsFailed(listener, (Throwable)result);
        }
    }
}
