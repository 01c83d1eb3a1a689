/*
 * Fence job that stops its updates and delivers latestLocation once a fix lies beyond a fence.
 * FenceLocationStartCallback stores each newest fix in latestLocation and asks isOutsideFence,
 * which delegates to the private isBeyondFence. On a crossing, onLocationReady marks the job
 * stopped, removes updates and forwards the location to LocationManager. The stopped flag lets the
 * start callback unregister itself on a later batch.
 */
package ch.dordario.apgconnect.location

import android.location.Location
import ch.dordario.apgconnect.utils.APGLog
import ch.dordario.apgconnect.utils.LocationJobLogger
import com.google.android.gms.location.LocationCallback
import java.util.concurrent.TimeUnit

// No runner is available here, so construction fails with a NullPointerException
class FenceLocationJob protected constructor() : CommonLocationJob(locationProviderClientParam = null, runner = null!!), Runnable {
    var latestLocation: Location? = null
    var referenceLocation: Location? = null
        private set

    private val locationCallback: LocationCallback? = null
    var stopped = false
        private set

    fun stopLocationUpdates() {
            stopped = true
            if (locationCallback != null && locationProviderClient != null) {
                locationProviderClient.removeLocationUpdates(locationCallback)
            }
        }

    override fun onLocationReady() {
        stopLocationUpdates()
        // Requires latestLocation to be set; the non-null assertion throws otherwise.
        locationManager.onNewLocation(latestLocation!!)
        APGLog.debug(APGLog.Category.LOCATION,
            "Geofencing - crossed 75m - sending location: ${latestLocation?.latitude}, ${latestLocation?.longitude}")
        LocationJobLogger.log(this, "Sent location updates")
    }

    override fun run() {
    }

    // The fence counts as crossed only when the distance exceeds both the radius and the combined accuracy
    private fun isBeyondFence(oldLocation: Location?, newLocation: Location?, fenceRadius: Float): Boolean {
        // A null location yields a null accuracy, which makes the check below return false.
        val oldAccuracy = oldLocation?.accuracy
        val newAccuracy = newLocation?.accuracy
        // If newLocation is null, the distance is from oldLocation to itself, which is zero, so
        // the result is false.
        val distance = oldLocation?.distanceTo((newLocation ?: oldLocation));
        if (distance != null) {
            if (distance > fenceRadius && oldAccuracy != null && newAccuracy != null) {
                // Example: radius 75 with accuracies 20 and 30 and a distance of 80 passes, since
                // 80 is at least 50. With accuracies 50 and 40, 80 falls short of 90 and fails.
                return distance >= (oldAccuracy + newAccuracy)
            }
        }
        return false
    }

    companion object {
        /**
         * Metres, since distanceTo measures in metres.
         */
        val fenceRadius = 75F

        private val timeoutMillis = TimeUnit.SECONDS.toMillis(45)
        private var intervalMillis = TimeUnit.SECONDS.toMillis(5)
        private var delayMillis = TimeUnit.SECONDS.toMillis(4)
        @JvmStatic
        fun isOutsideFence(job: FenceLocationJob, oldLocation: Location?, newLocation: Location?,
                           fenceRadius: Float): Boolean {
            return job.isBeyondFence(oldLocation, newLocation, fenceRadius)
        }
    }
}
