/*
 * Continuous job that starts fused updates during construction and then registers itself with
 * LocationManager. Updates arrive on the main looper at one-minute intervals through a
 * CollectingLocationCallback. Each accepted fix calls onLocationReady, which delivers a location
 * through requestLocation. stopLocationUpdates unregisters the job, removes the callback's
 * runnable from the manager's handler and stops the updates.
 */
package ch.dordario.apgconnect.location

import android.annotation.SuppressLint
import android.os.Looper
import ch.dordario.apgconnect.utils.APGLog
import ch.dordario.apgconnect.utils.LocationJobLogger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import java.util.concurrent.TimeUnit

class LocationJob internal constructor(
    runner: LocationManager,
    locationProviderClientParam: FusedLocationProviderClient? = LocationServices.getFusedLocationProviderClient(runner.getContext()!!)
) : CommonLocationJob(runner, locationProviderClientParam), Runnable {
    override fun onLocationReady() {
        requestLocation()
    }

    private fun buildLocationRequest(): LocationRequest {
        val builder = LocationRequest.Builder(100,intervalMillis)
        var rawValue = intervalMillis
        builder.setIntervalMillis(rawValue)
        rawValue = maxDelayMillis
        builder.setMaxUpdateDelayMillis(rawValue)
        rawValue = minIntervalMillis
        builder.setMinUpdateIntervalMillis(rawValue)
        return builder.build()
    }

    override fun run() {
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        val runnable = Runnable { requestLocation() }
        val request = buildLocationRequest()
        LocationJobLogger.log(this, "Request location updates")
        callback = CollectingLocationCallback(this, runnable)
        val client = locationProviderClient
        val locationCallback = callback
        if (client != null && locationCallback != null) {
            client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        }
    }

     fun stopLocationUpdates() {
        APGLog.debug(APGLog.Category.LOCATION, "Continuous Scan and Delay finished")
        locationManager.onJobStopped(this)
        // The callback is always set at this point because init runs startLocationUpdates.
        locationManager.getHandler()?.removeCallbacks(callback!!.evaluateLocationRunnable)
        locationProviderClient?.removeLocationUpdates(callback!!)
    }

    companion object {

        private var intervalMillis = TimeUnit.MINUTES.toMillis(1)
        private var minIntervalMillis = TimeUnit.MINUTES.toMillis(1)
        /**
         * Copied once when the companion is initialised, so it starts at one minute and does not
         * follow later changes to intervalMillis.
         */
        private var maxDelayMillis = intervalMillis

    }

    init {
        // Runs after the base class init has assigned locationManager and locationProviderClient,
        // which both calls below rely on. Updates are requested before the manager learns of the
        // job.
        startLocationUpdates()
        locationManager.onJobStarted(this)

    }
}
