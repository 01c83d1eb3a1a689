// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): the Google Play billing repository and the
// mapping steps of its restore and synchronization. There is no billing here: nothing is bought or restored, and a
// purchase or product details given to a mapping step are passed on as they are.
package io.fenteno.google

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

class BillingRepository {

    companion object {
        @JvmStatic
        fun performFirstAction(repository: BillingRepository): Any = Unit

        @JvmStatic
        fun performSecondAction(repository: BillingRepository): Any = Unit

        @JvmStatic
        fun mapProductDetails(productDetails: ProductDetails): Any = productDetails
    }
}

object `BillingRepository$restore$1` {
    @JvmStatic
    fun mapPurchase(purchase: Purchase): Any = purchase
}

object `BillingRepository$synchronizePurchases$1` {
    @JvmStatic
    fun mapPurchase(purchase: Purchase): Any = purchase
}
