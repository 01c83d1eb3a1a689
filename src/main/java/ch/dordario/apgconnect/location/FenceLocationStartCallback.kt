/*
 * Puts each batch's last location into job.latestLocation and triggers the job when isOutsideFence
 * reports a crossing. Otherwise, once the job is stopped, it removes itself from the job's client.
 * job must be assigned before results arrive.
 */
package ch.dordario.apgconnect.location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

internal class FenceLocationStartCallback : LocationCallback() {

    lateinit var job: FenceLocationJob
    override fun onLocationResult(locParam: LocationResult) {
            job.latestLocation = locParam.locations.let { if (it.isEmpty()) null else it.last() };
            if (FenceLocationJob.isOutsideFence(job, job.latestLocation, job.referenceLocation, FenceLocationJob.fenceRadius)) {
                job.onLocationReady()
            } else if (job.stopped) {
                job.locationProviderClient?.removeLocationUpdates(this)
            }

    }
}
