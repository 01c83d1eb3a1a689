/*
 * Converts an optional PLYPresentationInfo into a PaywallActionInfo. It copies the presentation
 * and placement ids as they are, and adds A/B test data only when both test ids are present.
 */
package ch.blick.news.subscription.ui.fenteno.blu.mapper

import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo

import io.fenteno.ext.PLYPresentationInfo

internal class PaywallActionParametersMapper {
    private fun createAbTestInfo(info: PLYPresentationInfo?): PaywallActionInfo.AbTestInfo? {
        // A null info, or a null or blank id or variant id, gives no AbTestInfo. So an id of "a"
        // with a blank variant yields null, and the non-null assertions below are reached only
        // after this check passes.
        return if (info?.abTestId.isNullOrBlank() || info?.abTestVariantId.isNullOrBlank()) {
            null
        } else {
            PaywallActionInfo.AbTestInfo(
                id = info?.abTestId!!,
                variantId = info.abTestVariantId!!
            )
        }
    }

    fun toPaywallActionInfo(info: PLYPresentationInfo?): PaywallActionInfo {
        return PaywallActionInfo(
            abTestInfo = createAbTestInfo(info),
            displayedPresentation = info?.presentationId,
            placementId = info?.placementId
        )
    }
}
