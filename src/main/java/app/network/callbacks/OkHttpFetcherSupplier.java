/*
 * Defers a call to OkHttpNetworkFetcher until invoke runs, passing the stored Function0 unchanged
 * to static method a when kind is 0 and to c for any other kind.
 */
package app.network.callbacks;

import coil3.network.okhttp.OkHttpNetworkFetcher;

import kotlin.jvm.functions.Function0;

public final class OkHttpFetcherSupplier implements Function0 {
    public final int kind;

    public final Function0 function;

    public OkHttpFetcherSupplier(Function0 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return OkHttpNetworkFetcher.a(function);
            default:
                return OkHttpNetworkFetcher.c(function);
        }
    }
}
