// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): presentation kinds, actions, results and the
// information passed with them.
package io.fenteno.ext

import android.app.Activity
import android.net.Uri
import android.view.View
import io.fenteno.models.PLYError
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYProduct

enum class PLYPresentationType { NORMAL, FALLBACK, DEACTIVATED, CLIENT }

enum class PLYProductViewResult { PURCHASED, CANCELLED, RESTORED }

enum class PLYPresentationAction { CLOSE, LOGIN, NAVIGATE, PURCHASE, RESTORE, OPEN_PRESENTATION, OPEN_PLACEMENT }

sealed class PLYRunningMode {
    object Full : PLYRunningMode()
    object PaywallObserver : PLYRunningMode()
}

data class PLYPresentationInfo(
    val contentId: String? = null,
    val presentationId: String? = null,
    val placementId: String? = null,
    val abTestId: String? = null,
    val abTestVariantId: String? = null,
)

data class PLYPresentationActionParameters(
    val url: Uri? = null,
    val title: String? = null,
    val plan: PLYPlan? = null,
    val presentation: String? = null,
    val placement: String? = null,
)

data class PLYPresentationProperties(
    val placementId: String? = null,
    val contentId: String? = null,
    val onClose: (() -> Unit)? = null,
)

sealed class PLYAlertMessage {
    class InAppError(val error: PLYError?) : PLYAlertMessage()
    object InAppSuccess : PLYAlertMessage()
    object InAppRestorationSuccess : PLYAlertMessage()
}

interface PLYUIHandler {
    fun onAlert(alertMessage: PLYAlertMessage, fentenoView: View, activity: Activity?, proceed: () -> Unit)
}

interface ProductsListener {
    fun onSuccess(list: List<PLYProduct>)
    fun onFailure(throwable: Throwable)
}
