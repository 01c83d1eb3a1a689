// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): a paywall presentation and the plans it offers.
// Its view (PLYPresentationView) shows those plans with restore, login and close.
package io.fenteno.ext

import android.content.Context
import android.os.Parcelable
import io.fenteno.models.Flow
import io.fenteno.models.PLYEventPropertyPlan
import io.fenteno.views.presentation.PLYPresentationView
import io.fenteno.views.presentation.models.Action
import kotlinx.parcelize.Parcelize

@Parcelize
data class PLYPresentation(
    val id: String? = null,
    val placementId: String? = null,
    val type: PLYPresentationType = PLYPresentationType.DEACTIVATED,
    val flow: Flow? = null,
    val displayMode: PLYPresentationDisplayMode? = null,
    val actions: List<Action> = emptyList(),
    val properties: PLYPresentationProperties? = null,
    val plans: List<PLYPresentationPlan> = emptyList(),
) : Parcelable {
    fun buildView(context: Context, properties: PLYPresentationProperties? = PLYPresentationProperties()): PLYPresentationView? =
        if (type == PLYPresentationType.NORMAL || type == PLYPresentationType.FALLBACK) {
            PLYPresentationView(context).apply {
                onClose = properties?.onClose
                show(this@PLYPresentation, properties?.contentId)
            }
        } else {
            null
        }
}

/** A plan a presentation offers: the label it shows and the plan as the SDK's events describe it. */
@Parcelize
data class PLYPresentationPlan(
    val label: String,
    val plan: PLYEventPropertyPlan,
) : Parcelable

/** How a presentation is shown; heightPercentage is the share of the screen height (0 to 1). */
@Parcelize
data class PLYPresentationDisplayMode(
    val heightPercentage: Float? = null,
) : Parcelable
