// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): a plan (one store product) of a product.
package io.fenteno.models

@Suppress("PropertyName")
data class PLYPlan(
    val vendorId: String? = null,
    val name: String? = null,
    val store_product_id: String? = null,
    val publicId: String? = null,
    val promoOffers: List<PLYPromoOffer> = emptyList(),
) {
    fun getPromoOffer(vendorId: String): PLYPromoOffer? = promoOffers.find { it.vendorId == vendorId }
}
