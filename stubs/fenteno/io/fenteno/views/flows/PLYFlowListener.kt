// Stand-in for the paywall SDK io.fenteno (not served): what a presentation of a flow asks of the screen that hosts
// the flow (PLYFlowParentFragment).
package io.fenteno.views.flows

import android.content.Context
import io.fenteno.ext.PLYPresentation
import io.fenteno.ext.PLYPresentationProperties
import io.fenteno.views.presentation.PLYPresentationView
import io.fenteno.views.presentation.models.PLYTransition

interface PLYFlowListener {
    suspend fun onPresentationRequest(context: Context, properties: PLYPresentationProperties?): PLYPresentationView?

    fun onPresentationReady(presentation: PLYPresentation)

    fun onNextStepRequest(actionId: String?, isConditional: Boolean, transition: PLYTransition?)

    fun onCloseRequested(all: Boolean)
}
