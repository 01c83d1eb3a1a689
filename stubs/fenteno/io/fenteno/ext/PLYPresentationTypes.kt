// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): presentation kinds, actions, results and the
// information passed with them.
package io.fenteno.ext

import android.app.Activity
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import io.fenteno.models.Flow
import io.fenteno.models.PLYError
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYProduct
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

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

/** A closing callback can't be parcelled: a parcelled copy of the properties has none. */
internal object OnCloseParceler : Parceler<(() -> Unit)?> {
    override fun create(parcel: Parcel): (() -> Unit)? = null

    override fun (() -> Unit)?.write(parcel: Parcel, flags: Int) = Unit
}

@Parcelize
data class PLYPresentationProperties(
    val placementId: String? = null,
    val contentId: String? = null,
    val onClose: @WriteWith<OnCloseParceler> (() -> Unit)? = null,
    val flow: Flow? = null,
    val colors: String? = null,
    val nextStepActionId: String? = null,
    val isNextStepClosing: Boolean = false,
) : Parcelable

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
