// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): a product and its plans.
package io.fenteno.models

data class PLYProduct(
    val vendorId: String? = null,
    val name: String? = null,
    val plans: List<PLYPlan> = emptyList(),
)
