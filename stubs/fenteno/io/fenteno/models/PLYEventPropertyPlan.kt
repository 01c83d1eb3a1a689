// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): a plan as described in an event.
package io.fenteno.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PLYEventPropertyPlan(
    val type: String? = null,
    val fentenoPlanId: String? = null,
    val storeProductId: String? = null,
    val customerCurrency: String? = null,
    val priceInCustomerCurrency: Double? = null,
) : Parcelable
