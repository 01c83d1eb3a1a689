// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): the view of a presentation; empty here, closes
// through the presentation's onClose and keeps the flow listener it is given.
package io.fenteno.views.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import io.fenteno.views.flows.PLYFlowListener

enum class PLYThemeMode { LIGHT, DARK, SYSTEM }

open class PLYPresentationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var onClose: (() -> Unit)? = null

    private var flowListener: PLYFlowListener? = null

    fun setFlowListener(flowListener: PLYFlowListener?) {
        this.flowListener = flowListener
    }

    /** The stand-in's view keeps no view-model state, so there is nothing to purge. */
    fun purgeViewModelState() = Unit

    fun close() {
        onClose?.invoke()
    }
}
