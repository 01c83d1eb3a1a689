/*
 * Allows networking only when tracking is permitted under the stored opt-out method and location
 * is enabled.
 */
package ch.dordario.apgconnect.utils

import android.content.Context
import ch.dordario.apgconnect.ad.OptOutMethod
import ch.dordario.apgconnect.location.LocationManager
import ch.dordario.apgconnect.storage.OptOutStore

internal object NetworkHelper {

    private fun isLocationEnabled(context: Context?): Boolean {
        return LocationManager.isLocationEnabled(context)
    }

    private fun isTrackingAllowed(context: Context?): Boolean {
        // Under the operating-system method, tracking is always allowed here; only the manual
        // method reads the stored opt-out flag. A null context throws at the !!.
        return when (OptOutStore.getOptOutMethod(context!!)) {
            OptOutMethod.MANUAL -> !OptOutStore.isManualOptOut(context)
            OptOutMethod.OPERATING_SYSTEM -> true
        }
    }

    fun isNetworkingAllowed(context: Context?): Boolean {
        // The log line runs both checks, and the return runs them again.
        APGLog.debug(APGLog.Category.NETWORKING, "Optout ${isTrackingAllowed(context)}, location ${isLocationEnabled(context)}")
        return isTrackingAllowed(context) && isLocationEnabled(context)
    }
}
