/*
 * Base for jobs that hand one location to LocationManager.onNewLocation. A subclass assigns
 * callback before requestLocation runs, usually from onLocationReady. requestLocation prefers the
 * callback's lastLocation. Next it takes the most accurate collected location, limited to recent
 * ones when any exist. Last comes the fused client's cached last location.
 */
package ch.dordario.apgconnect.location

import android.annotation.SuppressLint
import android.location.Location
import ch.dordario.apgconnect.utils.APGLog
import ch.dordario.apgconnect.utils.LocationJobLogger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.OnSuccessListener
import java.util.Collections

abstract class CommonLocationJob internal constructor(runner: LocationManager, locationProviderClientParam: FusedLocationProviderClient?) {
    internal val locationManager: LocationManager
    val locationProviderClient: FusedLocationProviderClient?
    var callback: CollectingLocationCallback? = null

    // Delivers the best collected location, falling back to a one-shot last location lookup
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        val list = callback!!.collectedLocations
        // A null location is dropped here, so an absent cached location produces no delivery and
        // no log.
        val success = OnSuccessListener<Location?> { location ->
            if (location != null) {
                locationManager.onNewLocation(location)
                LocationJobLogger.log(this, "Sent location updates")
            }
        }
        if (callback!!.hasLastLocation()) {
            success.onSuccess(callback!!.lastLocation)
            return
        }
        if (list.isNotEmpty()) {
            success.onSuccess(selectBestLocation(list))
            return
        }
        // With no client, nothing is delivered; lookup failures are only logged.
        locationProviderClient?.lastLocation?.addOnSuccessListener(success)
            ?.addOnFailureListener { exception: Exception -> APGLog.error(APGLog.Category.LOCATION, exception.toString()) }
    }

    private fun selectBestLocation(locations: List<Location>): Location {
        val mostRecent = LocationUtils.filterRecent(locations)
        // Smallest accuracy radius wins, for example 5 over 12. The list is never empty here
        // because of the check above.
        return Collections.min<Location>(
            if (mostRecent.size > 0) mostRecent else locations,
            AccuracyComparator()
        )
    }

    abstract fun onLocationReady()

    init {
        locationManager = runner;
        locationProviderClient =  locationProviderClientParam
    }
}
