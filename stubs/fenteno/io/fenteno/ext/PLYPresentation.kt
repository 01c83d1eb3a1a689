// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): a paywall presentation. The stand-in has no paywall
// content: its view is an empty PLYPresentationView that only offers closing.
package io.fenteno.ext

import android.content.Context
import io.fenteno.views.presentation.PLYPresentationView

data class PLYPresentation(
    val id: String? = null,
    val placementId: String? = null,
    val type: PLYPresentationType = PLYPresentationType.DEACTIVATED,
) {
    fun buildView(context: Context, properties: PLYPresentationProperties = PLYPresentationProperties()): PLYPresentationView? =
        if (type == PLYPresentationType.NORMAL || type == PLYPresentationType.FALLBACK) {
            PLYPresentationView(context).apply { onClose = properties.onClose }
        } else {
            null
        }
}
