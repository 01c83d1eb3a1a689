// Stand-in for the paywall SDK io.fenteno (not served): its products, store, user-attribute and content-id
// managers. There is no store and no paywall backend here: there are no products, the store has nothing to check,
// and there are no remote attributes or content ids to retrieve.
package io.fenteno.managers

import io.fenteno.models.PLYProduct

object PLYProductsManager {
    suspend fun fetchProducts() = Unit

    suspend fun allProducts(observeCacheUpdate: Boolean = true): List<PLYProduct> = emptyList()
}

object PLYStoreManager {
    fun checkAvailabilityOfInAppPurchase() = Unit
}

object PLYUserAttributeManager {
    suspend fun retrieveAttributes() = Unit
}

object PLYContentIdManager {
    suspend fun retrieve() = Unit
}
