/*
 * Carries the A/B test, presentation and placement data for a paywall action, and any of them may
 * be null.
 */
package ch.blick.news.subscription.ui.fenteno.entity

data class PaywallActionInfo(
    val abTestInfo: AbTestInfo?,
    val displayedPresentation: String?,
    val placementId: String?
) {
    data class AbTestInfo(
        val id: String,
        val variantId: String
    )
}
