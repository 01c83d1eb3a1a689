// Stand-in for the Ring Publishing tracking SDK (com.ringpublishing:tracking, not served): holds the tracking
// identifier, queues the reported events and sends them over HTTP to the configured endpoint; keeps the
// keep-alive state of the content page shown.
package com.ringpublishing.tracking

import android.app.Application
import android.content.Context
import android.util.Log
import com.ringpublishing.tracking.data.ContentMetadata
import com.ringpublishing.tracking.data.Event
import com.ringpublishing.tracking.data.RingPublishingTrackingConfiguration
import com.ringpublishing.tracking.data.TrackingIdentifier
import com.ringpublishing.tracking.delegate.RingPublishingTrackingDelegate
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

object RingPublishingTracking {

    private const val TAG = "RingPublishingTracking"
    private const val PREFERENCES = "ring_publishing_tracking"
    private const val KEY_IDENTIFIER = "identifier"
    private const val KEY_EXPIRATION = "expiration"
    private const val IDENTIFIER_LIFETIME_MILLIS = 365L * 24 * 60 * 60 * 1000
    private const val FLUSH_DELAY_MILLIS = 1000L
    private const val KEEP_ALIVE_INTERVAL_SECONDS = 15L

    private val queue = ConcurrentLinkedQueue<JSONObject>()
    private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, TAG).apply { isDaemon = true } }
    private val httpClient by lazy { OkHttpClient() }

    private var configuration: RingPublishingTrackingConfiguration? = null
    private var flushScheduled: ScheduledFuture<*>? = null
    private var keepAliveTask: ScheduledFuture<*>? = null
    private var keepAliveMetadata: ContentMetadata? = null
    private var keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource? = null

    var debugMode: Boolean = false
        private set

    var optOutMode: Boolean = false
        private set

    var trackingIdentifier: TrackingIdentifier? = null
        private set

    val isKeepAlivePaused: Boolean
        @Synchronized get() = keepAlivePaused

    private var keepAlivePaused = false

    fun setDebugMode(enabled: Boolean) {
        debugMode = enabled
    }

    /** While opted out, events are dropped instead of queued. */
    fun setOptOutMode(enabled: Boolean) {
        optOutMode = enabled
        if (enabled) queue.clear()
    }

    /**
     * Keeps the configuration, reads (or creates and stores) the tracking identifier and reports it
     * to the delegate, then sends what was queued before.
     */
    fun initialize(
        application: Application,
        configuration: RingPublishingTrackingConfiguration,
        delegate: RingPublishingTrackingDelegate?,
    ) {
        this.configuration = configuration
        val identifier = try {
            loadIdentifier(application)
        } catch (exception: RuntimeException) {
            log("Unable to read the tracking identifier", exception)
            delegate?.ringPublishingTrackingDidFailToRetrieveTrackingIdentifier(this, TrackingIdentifierError.RESPONSE_ERROR)
            return
        }
        trackingIdentifier = identifier
        delegate?.ringPublishingTrackingDidAssignTrackingIdentifier(this, identifier)
        scheduleFlush()
    }

    fun reportEvent(event: Event) {
        reportEvents(listOf(event))
    }

    fun reportEvents(events: List<Event>) {
        if (optOutMode) return
        events.forEach { event ->
            queue.add(
                JSONObject()
                    .put("system", event.analyticsSystemName)
                    .put("name", event.name)
                    .put("parameters", JSONObject(event.eventParameters))
                    .put("timestamp", System.currentTimeMillis())
            )
        }
        scheduleFlush()
    }

    /** Events not yet sent. */
    val queuedEventCount: Int
        get() = queue.size

    /** Starts keep-alive reports for the content page shown, replacing those of the page before. */
    @Synchronized
    internal fun startKeepAlive(metadata: ContentMetadata, dataSource: RingPublishingTrackingKeepAliveDataSource) {
        stopKeepAlive()
        keepAliveMetadata = metadata
        keepAliveDataSource = dataSource
        keepAlivePaused = false
        keepAliveTask = executor.scheduleWithFixedDelay(
            ::reportKeepAlive,
            KEEP_ALIVE_INTERVAL_SECONDS,
            KEEP_ALIVE_INTERVAL_SECONDS,
            TimeUnit.SECONDS,
        )
    }

    @Synchronized
    internal fun pauseKeepAlive() {
        keepAlivePaused = true
    }

    @Synchronized
    internal fun resumeKeepAlive() {
        keepAlivePaused = false
    }

    @Synchronized
    internal fun stopKeepAlive() {
        keepAliveTask?.cancel(false)
        keepAliveTask = null
        keepAliveMetadata = null
        keepAliveDataSource = null
        keepAlivePaused = false
    }

    private fun reportKeepAlive() {
        val (metadata, dataSource) = synchronized(this) {
            if (keepAlivePaused) return
            (keepAliveMetadata ?: return) to (keepAliveDataSource ?: return)
        }
        val status = dataSource.ringPublishingTrackingDidAskForKeepAliveContentStatus(this, metadata) ?: return
        reportEvent(
            Event(
                analyticsSystemName = "KeepAlive",
                name = "KeepAlive",
                eventParameters = mapOf(
                    "publicationId" to metadata.publicationId,
                    "contentOffset" to status.contentOffset,
                    "contentWidth" to status.contentSize.width,
                    "contentHeight" to status.contentSize.height,
                ),
            )
        )
    }

    private fun loadIdentifier(context: Context): TrackingIdentifier {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        val stored = preferences.getString(KEY_IDENTIFIER, null)
        val expiration = preferences.getLong(KEY_EXPIRATION, 0L)
        if (stored != null && expiration > System.currentTimeMillis()) {
            return TrackingIdentifier(stored, Date(expiration))
        }
        val identifier = TrackingIdentifier(UUID.randomUUID().toString(), Date(System.currentTimeMillis() + IDENTIFIER_LIFETIME_MILLIS))
        preferences.edit()
            .putString(KEY_IDENTIFIER, identifier.identifier)
            .putLong(KEY_EXPIRATION, identifier.expirationDate.time)
            .apply()
        return identifier
    }

    @Synchronized
    private fun scheduleFlush() {
        if (configuration == null || flushScheduled?.isDone == false) return
        flushScheduled = executor.schedule(::flush, FLUSH_DELAY_MILLIS, TimeUnit.MILLISECONDS)
    }

    /** Sends the queued events in one request; on failure they stay queued for the next report. */
    private fun flush() {
        val configuration = configuration ?: return
        val events = generateSequence { queue.poll() }.toList()
        if (events.isEmpty()) return
        val body = JSONObject()
            .put("tenantId", configuration.tenantIdentifier)
            .put("applicationRootPath", configuration.applicationRootPath)
            .put("trackingIdentifier", trackingIdentifier?.identifier)
            .put("events", JSONArray(events))
        val request = Request.Builder()
            .url(configuration.trackingEndpointUrl)
            .header("X-Application-Key", configuration.applicationKey)
            .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        try {
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
                log("Sent ${events.size} events", null)
            }
        } catch (exception: java.io.IOException) {
            log("Unable to send ${events.size} events", exception)
            queue.addAll(events)
        }
    }

    private fun log(message: String, throwable: Throwable?) {
        if (debugMode) Log.d(TAG, message, throwable)
    }
}
