// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): the SDK's entry point. There is no store
// and no paywall backend here, so the user stays unpaid: no product is active, a restore finds nothing (through
// the error callback) and a presentation comes back deactivated. Only a test may set otherwise
// (restorablePlanForTesting).
package io.fenteno.ext

import android.content.Context
import android.net.Uri
import androidx.annotation.VisibleForTesting
import io.fenteno.google.GoogleStore
import io.fenteno.managers.PLYManager
import io.fenteno.managers.PLYProductsManager
import io.fenteno.models.PLYError
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYProduct
import io.fenteno.models.PLYSubscription
import io.fenteno.storage.userData.PLYUserAttributeListener
import io.fenteno.views.presentation.PLYPresentationView
import io.fenteno.views.presentation.PLYThemeMode

object Fenteno {

    var isReadyToOpenDeeplink: Boolean = false

    var userId: String? = null
        private set

    var apiKey: String? = null
        private set

    var themeMode: PLYThemeMode = PLYThemeMode.SYSTEM
        private set

    var isConfigured: Boolean = false
        private set

    /** When set by a test, a restore answers with this plan instead of "no products to restore". */
    @VisibleForTesting
    var restorablePlanForTesting: PLYPlan? = null

    internal var eventListener: EventListener? = null
        private set
    private var uiHandler: PLYUIHandler? = null
    private var defaultPresentationResultHandler: kotlin.jvm.functions.Function2<PLYProductViewResult, PLYPlan?, Unit>? = null
    private var paywallActionsInterceptor:
        ((PLYPresentationInfo?, PLYPresentationAction, PLYPresentationActionParameters, (Boolean) -> Unit) -> Unit)? = null

    class Builder(private val context: Context) {
        private var apiKey: String? = null
        private var stores: List<GoogleStore> = emptyList()
        private var runningMode: PLYRunningMode = PLYRunningMode.Full

        fun apiKey(apiKey: String) = apply { this.apiKey = apiKey }

        fun stores(stores: List<GoogleStore>) = apply { this.stores = stores }

        fun runningMode(runningMode: PLYRunningMode) = apply { this.runningMode = runningMode }

        fun build() {
            PLYManager.setContext(context)
            Fenteno.apiKey = apiKey
        }
    }

    /** Reports the configuration result; it fails only when no API key was given. */
    fun start(onConfigured: (Boolean, PLYError?) -> Unit) {
        isConfigured = apiKey != null
        onConfigured(isConfigured, if (isConfigured) null else PLYError.Configuration)
    }

    fun userLogin(userId: String) {
        this.userId = userId
    }

    fun userLogout() {
        userId = null
    }

    fun setThemeMode(themeMode: PLYThemeMode) {
        this.themeMode = themeMode
    }

    fun setEventListener(eventListener: EventListener?) {
        this.eventListener = eventListener
    }

    fun setUiHandler(uiHandler: PLYUIHandler?) {
        this.uiHandler = uiHandler
    }

    fun setDefaultPresentationResultHandler(handler: kotlin.jvm.functions.Function2<PLYProductViewResult, PLYPlan?, Unit>) {
        defaultPresentationResultHandler = handler
    }

    fun setPaywallActionsInterceptor(
        interceptor: ((PLYPresentationInfo?, PLYPresentationAction, PLYPresentationActionParameters, (Boolean) -> Unit) -> Unit)?,
    ) {
        paywallActionsInterceptor = interceptor
    }

    fun isDeeplinkHandled(deeplink: Uri): Boolean = false

    fun fetchPresentation(
        placementId: String,
        properties: PLYPresentationProperties = PLYPresentationProperties(),
        callback: (PLYPresentation?, PLYError?) -> Unit,
    ) {
        callback(PLYPresentation(placementId = placementId, type = PLYPresentationType.DEACTIVATED), null)
    }

    /** The view of the presentation the properties ask for: presentations come back deactivated, so there is none. */
    suspend fun presentationView(context: Context, properties: PLYPresentationProperties = PLYPresentationProperties()): PLYPresentationView? =
        PLYPresentation(placementId = properties.placementId, type = PLYPresentationType.DEACTIVATED).buildView(context, properties)

    fun allProducts(listener: ProductsListener) {
        listener.onSuccess(emptyList())
    }

    fun restoreAllProducts(onSuccess: (PLYPlan?) -> Unit = {}, onError: (PLYError?) -> Unit = {}) {
        val plan = restorablePlanForTesting
        if (plan != null) {
            onSuccess(plan)
            defaultPresentationResultHandler?.invoke(PLYProductViewResult.RESTORED, plan)
        } else {
            eventListener?.onEvent(PLYEvent.RestoreFailed())
            onError(PLYError.NoProductsToRestore)
        }
    }

    // The SDK's listener forms of its plan, product and subscription look-ups report through these.

    @JvmStatic
    fun onPlanLoaded(listener: PlanListener, plan: PLYPlan): Any = listener.onSuccess(plan)

    @JvmStatic
    fun onPlanFailed(listener: PlanListener, throwable: Throwable): Any = listener.onFailure(throwable)

    @JvmStatic
    fun onProductLoaded(listener: ProductListener, product: PLYProduct): Any = listener.onSuccess(product)

    @JvmStatic
    fun onProductFailed(listener: ProductListener, throwable: Throwable): Any = listener.onFailure(throwable)

    @JvmStatic
    fun onProductsLoaded(listener: ProductsListener, products: List<PLYProduct>): Any = listener.onSuccess(products)

    @JvmStatic
    fun onProductsFailed(listener: ProductsListener, throwable: Throwable): Any = listener.onFailure(throwable)

    @JvmStatic
    fun onSubscriptionsLoaded(listener: SubscriptionsListener, subscriptions: List<PLYSubscription>): Any =
        listener.onSuccess(subscriptions)

    @JvmStatic
    fun onSubscriptionsFailed(listener: SubscriptionsListener, throwable: Throwable): Any = listener.onFailure(throwable)

    @JvmStatic
    fun onSubscriptionListLoaded(listener: SubscriptionsListener, subscriptions: List<PLYSubscription>): Any =
        listener.onSuccess(subscriptions)

    @JvmStatic
    fun onSubscriptionListFailed(listener: SubscriptionsListener, throwable: Throwable): Any = listener.onFailure(throwable)

    var userAttributeListener: PLYUserAttributeListener? = null

    /** The plan with this vendor id among all products; there is no store here, so there is none. */
    suspend fun plan(vendorId: String): PLYPlan? =
        PLYProductsManager.allProducts(observeCacheUpdate = false).flatMap { it.plans }.find { it.vendorId == vendorId }
}
