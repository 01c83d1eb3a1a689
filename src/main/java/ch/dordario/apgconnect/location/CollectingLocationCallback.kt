/*
 * Gathers fused location batches and keeps one chosen fix in lastLocation, notifying the owning
 * CommonLocationJob each time that fix is replaced. Each batch is appended to collectedLocations.
 * The location picked by LocationUtils.findLatestAccurate, or the companion fakeLocation when set,
 * replaces the fix if it is far enough from it or more accurate. Otherwise it replaces the fix
 * only when it is over five minutes newer. The job's requestLocation later reads lastLocation or,
 * without one, the collected list.
 */
package ch.dordario.apgconnect.location

import android.location.Location
import ch.dordario.apgconnect.APGSDKManager
import ch.dordario.apgconnect.utils.APGLog
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import java.lang.ref.WeakReference

class CollectingLocationCallback(locationJob: CommonLocationJob, val evaluateLocationRunnable: Runnable) : LocationCallback() {
    /**
     * Held weakly, so a job that has been garbage-collected is simply not notified.
     */
    private val locationJob: WeakReference<CommonLocationJob?>
    private val locations: ArrayList<Location> = ArrayList()
    var lastLocation: Location? = null
        private set

    init {
        this.locationJob = WeakReference(locationJob)
    }

    override fun onLocationResult(locationResult: LocationResult) {
        val locList = locationResult.locations
        // Every raw location is kept, including ones that are not accepted below, so
        // requestLocation can fall back to the whole list.
        locations.addAll(locList)
        var foundLocation = LocationUtils.findLatestAccurate(locList)
        if (fakeLocation != null) {
            APGLog.warn(APGLog.Category.LOCATION, "Using FAKE LOCATION - lat: ${fakeLocation?.latitude}, lon: ${fakeLocation?.longitude}")
            foundLocation = fakeLocation
        }
        if (foundLocation != null) {
            if (LocationUtils.isFarEnough(foundLocation, lastLocation) || LocationUtils.isMoreAccurate(
                    foundLocation,
                    lastLocation
                )
            ) {
                lastLocation = foundLocation
                val sessionManager = APGSDKManager.sessionManager
                // Caching the client id happens only on this branch, not on the age-based
                // replacement below.
                sessionManager?.cacheClientId()
                locationJob.get()?.onLocationReady()
            } else if (lastLocation != null) {
                // Accept a newer fix once the last one is older than five minutes
                val ageDeltaSeconds = (foundLocation.time - lastLocation!!.time) / 1000
                // Example: times of 0 ms and 301000 ms give 301 seconds, which exceeds 300, so the
                // newer fix is taken.
                if (ageDeltaSeconds > 300L) {
                    lastLocation = foundLocation
                    locationJob.get()?.onLocationReady()
                }
            }
        }
    }

    fun hasLastLocation(): Boolean {
        return lastLocation != null
    }
    val collectedLocations: ArrayList<Location>
        get() = locations

    companion object {
        /**
         * Shared by every instance; when non-null it overrides whatever each batch yields.
         */
        private var fakeLocation: Location? = null
    }
}
