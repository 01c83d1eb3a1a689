/*
 * Serves as a stateless mapping function whose kind picks one of three static mappers. Kinds 0 and
 * 1 take a Purchase and kind 2 takes ProductDetails, so a single class covers the restore,
 * synchronize and product-detail mappings.
 */
package io.fenteno.google;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import kotlin.jvm.functions.Function1;

// Maps a purchase (restore or synchronization) or product details, chosen by kind.
public final class BillingPurchaseFunction implements Function1 {
    public final int kind;

    public BillingPurchaseFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Every kind above 1 or below 0 is treated as ProductDetails, and a Purchase passed with
        // such a kind fails the cast.
        switch (kind) {
            case 0:
                return BillingRepository$restore$1.mapPurchase((Purchase)value);
            case 1:
                return BillingRepository$synchronizePurchases$1.mapPurchase((Purchase)value);
            default:
                return BillingRepository.mapProductDetails((ProductDetails)value);
        }
    }
}
