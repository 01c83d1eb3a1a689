// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): the SDK's entry point. There is no store here,
// so the user stays unpaid: no product is active, a purchase from a presentation answers cancelled, and a restore
// finds nothing (through the error callback and the UI handler). Every placement gets the stand-in's one paywall
// presentation, a full-screen one offering its plans (PLANS). Only a test may set otherwise (restorablePlanForTesting).
package io.fenteno.ext

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import io.fenteno.google.GoogleStore
import io.fenteno.managers.PLYManager
import io.fenteno.managers.PLYProductsManager
import io.fenteno.models.PLYError
import io.fenteno.models.PLYEventPropertyPlan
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
    internal var uiHandler: PLYUIHandler? = null
        private set
    internal var defaultPresentationResultHandler: kotlin.jvm.functions.Function2<PLYProductViewResult, PLYPlan?, Unit>? = null
        private set
    internal var paywallActionsInterceptor:
        ((PLYPresentationInfo?, PLYPresentationAction, PLYPresentationActionParameters, (Boolean) -> Unit) -> Unit)? = null
        private set

    /** The plans the stand-in's paywall offers, as the SDK's backend would describe them. */
    private val PLANS = listOf(
        PLYPresentationPlan("Monatsabo: CHF 9.90 pro Monat", PLYEventPropertyPlan("RENEWING_SUBSCRIPTION", "plus_monthly", "plus.monthly", "CHF", 9.9)),
        PLYPresentationPlan("Jahresabo: CHF 99.00 pro Jahr", PLYEventPropertyPlan("RENEWING_SUBSCRIPTION", "plus_yearly", "plus.yearly", "CHF", 99.0)),
    )

    private fun paywall(placementId: String?) =
        PLYPresentation(id = "plus_paywall_fullscreen", placementId = placementId, type = PLYPresentationType.NORMAL, plans = PLANS)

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
        // Answers on the main thread, as the SDK's callbacks do.
        Handler(Looper.getMainLooper()).post { callback(paywall(placementId), null) }
    }

    /** The view of the presentation the properties ask for: the paywall of their placement. */
    suspend fun presentationView(context: Context, properties: PLYPresentationProperties = PLYPresentationProperties()): PLYPresentationView? =
        paywall(properties.placementId).buildView(context, properties)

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
