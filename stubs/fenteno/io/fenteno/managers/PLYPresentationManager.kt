// Stand-in for the paywall SDK io.fenteno (not served): the presentation manager's display state and the result of a
// closed presentation: nothing is bought here, so a closed one always answers CANCELLED.
package io.fenteno.managers

import io.fenteno.ext.PLYProductViewResult
import io.fenteno.models.PLYPlan

object PLYPresentationManager {
    var isDarkModeEnabled: Boolean = false

    fun sendResultCallback(callback: ((result: PLYProductViewResult, plan: PLYPlan?) -> Unit)?) {
        callback?.invoke(PLYProductViewResult.CANCELLED, null)
    }
}
