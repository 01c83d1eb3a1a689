// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): a promotional offer of a plan.
package io.fenteno.models

data class PLYPromoOffer(
    val vendorId: String? = null,
    val publicId: String? = null,
)
