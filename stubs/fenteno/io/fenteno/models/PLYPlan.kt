// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): a plan (one store product) of a product.
package io.fenteno.models

@Suppress("PropertyName")
data class PLYPlan(
    val vendorId: String? = null,
    val name: String? = null,
    val store_product_id: String? = null,
)
