// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): the events the SDK reports to its listener.
package io.fenteno.ext

import io.fenteno.models.PLYError
import io.fenteno.models.PLYEventPropertyPlan

data class PLYEventProperties(
    val placementId: String? = null,
    val displayedPresentation: String? = null,
    val abTestId: String? = null,
    val abTestVariantId: String? = null,
    val purchasablePlans: List<PLYEventPropertyPlan>? = null,
    val selectedPlan: String? = null,
    val plan: String? = null,
    val linkIdentifier: String? = null,
    val deeplinkIdentifier: String? = null,
    val errorMessage: String? = null,
    val internalCampaignId: String? = null,
    val internalPresentationId: String? = null,
    val internalPlacementId: String? = null,
)

sealed class PLYEvent(val name: String, val properties: PLYEventProperties = PLYEventProperties()) {
    class AppConfigured : PLYEvent("APP_CONFIGURED")
    class AppInstalled(val installTime: String? = null) : PLYEvent("APP_INSTALLED")
    class AppUpdated : PLYEvent("APP_UPDATED")
    class DeepLinkOpened(properties: PLYEventProperties = PLYEventProperties()) : PLYEvent("DEEPLINK_OPENED", properties)
    class InAppPurchasing(properties: PLYEventProperties = PLYEventProperties()) : PLYEvent("IN_APP_PURCHASING", properties)
    class InAppPurchased(properties: PLYEventProperties = PLYEventProperties()) : PLYEvent("IN_APP_PURCHASED", properties)
    class InAppPurchaseFailed(val error: PLYError?, properties: PLYEventProperties = PLYEventProperties(errorMessage = error?.message)) :
        PLYEvent("IN_APP_PURCHASE_FAILED", properties)
    class LinkOpened(properties: PLYEventProperties = PLYEventProperties()) : PLYEvent("LINK_OPENED", properties)
    class LoginTapped(properties: PLYEventProperties = PLYEventProperties()) : PLYEvent("LOGIN_TAPPED", properties)
    class PresentationClosed(properties: PLYEventProperties = PLYEventProperties()) : PLYEvent("PRESENTATION_CLOSED", properties)
    class PresentationViewed(properties: PLYEventProperties = PLYEventProperties()) : PLYEvent("PRESENTATION_VIEWED", properties)
    class PurchaseCancelled(properties: PLYEventProperties = PLYEventProperties()) : PLYEvent("PURCHASE_CANCELLED", properties)
    class PurchaseTapped(properties: PLYEventProperties = PLYEventProperties()) : PLYEvent("PURCHASE_TAPPED", properties)
    class ReceiptFailed(properties: PLYEventProperties = PLYEventProperties()) : PLYEvent("RECEIPT_FAILED", properties)
    class ReceiptValidated(properties: PLYEventProperties = PLYEventProperties()) : PLYEvent("RECEIPT_VALIDATED", properties)
    class RestoreTapped(properties: PLYEventProperties = PLYEventProperties()) : PLYEvent("RESTORE_TAPPED", properties)
    class RestoreFailed(properties: PLYEventProperties = PLYEventProperties()) : PLYEvent("RESTORE_FAILED", properties)
}

fun interface EventListener {
    fun onEvent(event: PLYEvent)
}
