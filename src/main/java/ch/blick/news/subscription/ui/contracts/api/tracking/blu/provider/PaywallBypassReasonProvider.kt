/*
 * Derives an optional PaywallBypassReason from whether content was gifted and whether a paywall
 * was shown.
 */
package ch.blick.news.subscription.ui.contracts.api.tracking.blu.provider

import ch.blick.news.subscription.ui.tracking.PaywallBypassReason

interface PaywallBypassReasonProvider {

    fun getBypassReason(
        isGifted: Boolean,
        isPaywallShown: Boolean,
    ): PaywallBypassReason?
}
