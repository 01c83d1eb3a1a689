// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): the listeners of the SDK's plan, product and
// subscription look-ups.
package io.fenteno.ext

import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYProduct
import io.fenteno.models.PLYSubscription

interface PlanListener {
    fun onSuccess(plan: PLYPlan)
    fun onFailure(throwable: Throwable)
}

interface ProductListener {
    fun onSuccess(product: PLYProduct)
    fun onFailure(throwable: Throwable)
}

interface SubscriptionsListener {
    fun onSuccess(list: List<PLYSubscription>)
    fun onFailure(throwable: Throwable)
}
