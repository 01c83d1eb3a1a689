package ch.dordario.apgconnect.location

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ch.dordario.apgconnect.BaseManager
import ch.dordario.apgconnect.events.EventType
import ch.dordario.apgconnect.networking.EventPayload
import ch.dordario.apgconnect.service.LocationConfiguration
import ch.dordario.apgconnect.storage.ConfigurationChangeListener
import ch.dordario.apgconnect.storage.ConfigurationHandler
import ch.dordario.apgconnect.storage.ConfigurationStore
import ch.dordario.apgconnect.utils.APGLog
import ch.dordario.apgconnect.utils.LocationJobLogger
import ch.dordario.apgconnect.utils.Util
import java.io.Serializable
import java.util.HashMap

/**
 * Manager for handling user location
 *
 * @property context Context
 * @property looper Looper
 * @property store ConfigurationStore
 */
internal class LocationManager internal constructor(
    context: Context,
    looper: Looper?,
    private val store: ConfigurationStore = ConfigurationStore(context)
) : BaseManager(context, looper) {

    /**
     * Set from the store at construction and replaced by the change listener. A new value only
     * takes effect at the next updateScheduler call.
     */
    private var configuration: LocationConfiguration? = null
    private var job: LocationJob? = null
    /**
     * Reset in pause, so LOCATION_RECEIVED is broadcast once per period between pauses.
     */
    private var firstLocationSent: Boolean = false
    /**
     * Set by the first session broadcast and never cleared in this class. It gates onNewLocation
     * and the rescheduling in resume.
     */
    private var sessionActive: Boolean = false

    override fun getContext(): Context? {
        return super.getContext()
    }

    override fun getHandler(): Handler? {
        return super.getHandler()
    }

    companion object {
        /**
         * Both fine and coarse must be granted. If either is missing, hasPermissions returns
         * false.
         */
        private val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        fun hasPermissions(context: Context?) : Boolean {
            for (permission in permissions) {
                // The context must be non-null, or this throws.
                val result = ContextCompat.checkSelfPermission(context!!, permission)
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }

        /**
         * Whether the device's location services are switched on.
         */
        fun isLocationEnabled(context: Context?) : Boolean {
            val systemManager = context?.getSystemService(Context.LOCATION_SERVICE) as? android.location.LocationManager ?: return false
            return LocationManagerCompat.isLocationEnabled(systemManager)
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The action must equal the one InitializeCallback broadcasts. The receiver
            // unregisters itself, so only the first initialization enables tracking.
            when (intent.action) {
                "ch.apgsa.apgconnect.SESSION_INITIALIZED" -> {
                    enableTracking()
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
                }
            }
        }
    }

    init {
        // receiver is declared above this block, so it is already initialized when
        // registerListeners registers it.
        registerListeners(context)
        LocationJobLogger.readEnabledFlag(context)
    }

    /**
     * Cancel scheduled Job
     */
    private fun cancelJob() {
        // Does nothing without a job. Removing callbacks drops a post that has not yet run, so a
        // cancelled job cannot start later.
        job?.let {
            it.stopLocationUpdates()
            getHandler()!!.removeCallbacks(it)
            job = null
        }
    }

    /**
     * @param someJob
     * Job to be scheduled next
     */
    private fun scheduleJob(someJob: LocationJob) {
        APGLog.debug(APGLog.Category.LOCATION, "LocationManager: Schedule Job")
        // Cancelling first keeps at most one job active and posted.
        cancelJob()
        job = someJob
        getHandler()!!.post(job!!)
    }

    /**
     * Enable location tracking based on scheduling
     */
    private fun enableTracking() {
        sessionActive = true
        updateScheduler()
    }

    /**
     * Apply new configuration
     * @param newConfiguration
     * New or updated configuration object
     */
    private fun applyConfiguration(newConfiguration: LocationConfiguration) {
        APGLog.debug(APGLog.Category.LOCATION, "Configuration Changed")
        // Only stores the value. A running job keeps its settings until updateScheduler creates a
        // new one.
        configuration = newConfiguration
    }

    /**
     * Register listeners
     * @param context
     * Context for registering listeners
     */
    private fun registerListeners(context: Context) {
        val handler: ConfigurationHandler<LocationConfiguration> = store.createLocationHandler()

        applyConfiguration(handler.getConfiguration())

        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("ch.apgsa.apgconnect.SESSION_INITIALIZED"))

        handler.setChangeListener(object : ConfigurationChangeListener<LocationConfiguration> {
            override fun onConfigurationChanged(newConfiguration: LocationConfiguration) {
                applyConfiguration(newConfiguration)
            }
        })
    }

    /**
     * Update scheduler based on current configuration
     */
    private fun updateScheduler() {
        val hasPermissions = LocationManager.hasPermissions(getContext())
        // With no configuration, a missing permission or a disabled configuration, nothing
        // happens, and a job that is already running is left as is.
        configuration?.let {
            if (!(hasPermissions)) {
                return@let;
            }

            if (!it.isEnabled) {
                return@let;
            }

            val newJob: LocationJob = createJob()
            LocationJobLogger.log(newJob, "Schedule")
            scheduleJob(newJob)
            APGLog.debug(APGLog.Category.LOCATION, "LocationManager: Update Scheduler")
        }
    }

    override fun start() {
        APGLog.debug(APGLog.Category.LOCATION, "Initialize Location Manager")
        super.start()
    }

    override fun resume() {
        // Before the first session initialization, resume schedules nothing.
        if (sessionActive) {
            updateScheduler()
        }
        APGLog.debug(APGLog.Category.LOCATION, "LocationManager: Enter Foreground")
    }

    override fun stop() {
        cancelJob()
        resume()
    }

    override fun pause() {
        firstLocationSent = false
        cancelJob()
    }

    fun createJob(): LocationJob {
        return LocationJob(this)
    }

    fun onJobStarted(locationJob: CommonLocationJob?) {
        if (locationJob != null) {
            LocationJobLogger.log(locationJob, "JobStarted")
        }
    }

    fun onJobStopped(locationJob: CommonLocationJob?) {
        if (locationJob != null) {
            LocationJobLogger.log(locationJob, "JobStopped")
            LocationJobLogger.dumpTimings(locationJob)
        }
    }

    fun onNewLocation(newLocation: Location) {
        // Locations that arrive before session initialization are dropped and not sent.
        if (!sessionActive) {
            return
        }

        if (!firstLocationSent) {
            firstLocationSent = true

            val intent: Intent = Intent("ch.apgsa.apgconnect.location.LOCATION_RECEIVED")
            LocalBroadcastManager.getInstance(getContext()!!).sendBroadcast(intent)
        }

        // Send the GPS event on the manager's handler thread
        getHandler()!!.post {
            // The location fields are read when the posted block runs, not when it is posted.
            val timestamp: String = Util.formatTimestamp(newLocation.time)
            val latitude = newLocation.latitude
            val longitude = newLocation.longitude
            val altitude = newLocation.altitude
            val paramsMap = HashMap<String, Serializable?>()
            paramsMap.put("timestamp", timestamp)
            paramsMap.put("latitude", latitude)
            paramsMap.put("longitude", longitude)
            paramsMap.put("altitude", altitude)
            val accuracy = newLocation.accuracy
            paramsMap.put("horizontal_accuracy", accuracy)
            // The same accuracy value is sent under both keys.
            paramsMap.put("vertical_accuracy", accuracy)
            // The speed and course keys are always present, holding null when the fix has no such
            // value.
            var nullableFloat: Float?
            if (newLocation.hasSpeed()) {
                nullableFloat = newLocation.speed
            } else {
                nullableFloat = null
            }
            paramsMap.put("speed", nullableFloat)
            if (newLocation.hasBearing()) {
                nullableFloat = newLocation.bearing
            } else {
                nullableFloat = null
            }
            paramsMap.put("course", nullableFloat)
            // floor is always sent as 0.
            paramsMap.put("floor", 0)

            APGLog.debug(APGLog.Category.LOCATION, "LocationManager: sending GPS event: ${latitude}, ${longitude}")
            sendEvent(EventType.GPS, EventPayload(paramsMap));
        }
    }
}
