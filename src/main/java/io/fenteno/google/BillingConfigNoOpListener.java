/*
 * Satisfies the billing client's config callback while discarding both the BillingResult and the
 * BillingConfig, so registering it means the response is never read.
 */
package io.fenteno.google;

import com.android.billingclient.api.BillingConfig;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingResult;

// Billing config listener that ignores the response.
public final class BillingConfigNoOpListener implements BillingConfigResponseListener {
    @Override
    public void onBillingConfigResponse(BillingResult billingResult, BillingConfig config) {
    }
}
