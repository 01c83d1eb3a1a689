/*
 * Runs the SDK's startup once per process. configure() creates a lazily started coroutine job that
 * calls init() and then fetches products on the IO dispatcher. The job records the outcome in
 * PLYSessionManager and reports it once through the stored callback. The job starts at once when
 * the application is visible, or later through startConfiguration() after waitingToConfigure has
 * been set. A configure() call made while an earlier job exists and has not completed waits up to
 * 20 seconds for that job instead of launching another one.
 */
package io.fenteno.managers

import io.fenteno.common.fentenoScope
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.Fenteno
import io.fenteno.models.PLYError
import io.fenteno.models.imageUrls
import io.fenteno.network.PLYApiRepository
import io.fenteno.storage.PLYStorage
import io.fenteno.storage.userData.PLYUserDataStorage
import io.fenteno.views.CoilImageLoader
import io.fenteno.views.toISO8601
import java.util.Date
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

class PLYConfigurationManager(
    private val storage: PLYStorage,
    private val apiService: PLYApiRepository
) {
    /**
     * Set when configure() created a job while the app was not visible; startConfiguration()
     * clears it when it starts that job.
     */
    internal var waitingToConfigure = false
    /**
     * One-shot listener: invokeCallback() nulls it after the first call, so each registered
     * callback hears at most one result.
     */
    private var callback: ((result: Boolean, error: PLYError?) -> Unit)? = null

    /**
     * Current startup job; configure() replaces it only when it is null or has completed.
     */
    private var job: Job? = null
    /**
     * Compares the stored version code with the installed package's. Example: stored 41 and
     * installed 42, with the stored install time equal to the package's first-install time, emits
     * AppUpdated. A new or unreadable install time instead takes the AppInstalled branch only if
     * it is readable.
     */
    private fun checkFirstLaunch() {
        // Without a context, nothing is compared or stored.
        val context = PLYManager.getSafeContext() ?: return
        val oldVersionCode = storage.clientVersionCode
        val newVersionCode = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
        val installTime = try {
            Date(context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime).toISO8601()
        } catch (e: Exception) {
            PLYLogger.e("Error to get first install date", e)
            null
        }
        if (oldVersionCode != newVersionCode) {
            if (installTime !=null && storage.appInstalledAt != installTime) {
                storage.appInstalledAt = installTime
                PLYEventManager.newEvent(PLYEvent.AppInstalled(installTime))

            } else {
                PLYEventManager.newEvent(PLYEvent.AppUpdated())
            }
        }
        // Stored after the comparison, so a later launch with the same version emits no event.
        storage.clientVersionCode = newVersionCode
    }

    fun cancel() {
        job?.cancel()
    }

    private fun invokeCallback(result: Boolean, error: PLYError? = null) {
        callback?.invoke(result, error)
        callback = null
    }

    /**
     * A null argument keeps the existing callback rather than clearing it.
     */
    fun setCallback(callback: ((result: Boolean, error: PLYError?) -> Unit)?) {
        if (callback != null) {
            this.callback = callback
        }
    }

    /**
     * sdkStarted is set true by the startup job only after init() and the product fetch both
     * succeed.
     */
    fun isConfigured(): Boolean {
        return PLYManager.isInitialized() && PLYSessionManager.sdkStarted
    }

    suspend fun configure(): Boolean {
        if (!PLYManager.isInitialized()) {
            invokeCallback(false, PLYError.Application("Application context not provided to SDK"))
            return false
        }
        if (isConfigured()) {
            invokeCallback(true, null)
            return true
        }
        when {
            // A completed job may have failed, so a later configure() builds a fresh job and
            // retries.
            job == null || job?.isCompleted == true -> {
                job?.cancel()
                // Started lazily, either here or once the application becomes visible
                job = fentenoScope.launch(start = CoroutineStart.LAZY) {
                    // Skips the work if a start succeeded between this job's creation and its
                    // start.
                    if (PLYSessionManager.sdkStarted) return@launch
                    try {
                        withContext(Dispatchers.IO) {
                            val start = System.currentTimeMillis()
                            init()
                            PLYProductsManager.fetchProducts()
                            val duration = System.currentTimeMillis() - start
                            PLYLogger.internalLog("SDK starting duration: ${duration}ms")
                            PLYSessionManager.sdkStarted = true
                            PLYSessionManager.sdkStartDuration = duration
                            PLYSessionManager.sdkStartError = null
                            PLYEventManager.newEvent(PLYEvent.AppConfigured())
                        }
                        invokeCallback(true, null)
                    } catch (e: PLYError) {
                        // Rethrows if the job was cancelled, for example by cancel() or the
                        // 20-second timeout. A cancelled start then records no error and leaves
                        // reporting to whoever cancelled it.
                        coroutineContext.ensureActive()
                        PLYLogger.e("Unable to start sdk", e)
                        PLYSessionManager.sdkStarted = false
                        PLYSessionManager.sdkStartDuration = null
                        PLYSessionManager.sdkStartError = e.message
                        invokeCallback(false, e)
                    } catch (e: Exception) {
                        coroutineContext.ensureActive()
                        PLYLogger.e("Error to start sdk", e)
                        PLYSessionManager.sdkStarted = false
                        PLYSessionManager.sdkStartDuration = null
                        PLYSessionManager.sdkStartError = e.message
                        invokeCallback(false, PLYError.Unknown(e))
                    } finally {
                        // Runs on success, failure and cancellation alike.
                        PLYSessionManager.startNewSession()
                    }
                }
                // When the app is invisible, the lazy job stays unstarted and false is returned.
                // Otherwise join() starts the job and suspends until it ends, and true is returned
                // whatever the outcome.
                return if (!PLYSessionManager.isApplicationVisible()) {
                    PLYLogger.d("Waiting for application to be visible to start SDK")
                    waitingToConfigure = true
                    false
                } else job?.join().let { true }
            }
            else -> {
                PLYLogger.d("Configuration already in progress, set a 20 seconds timeout")
                try {
                    // On timeout the job is cancelled and failure is reported here; the job's own
                    // handlers then skip the callback because of ensureActive.
                    withTimeout(20.seconds) {
                        job?.join()
                    }
                    // True means the job ended in time, not that it succeeded.
                    return true
                } catch (e: TimeoutCancellationException) {
                    PLYLogger.e("Configuration is taking too long, cancelling it")
                    job?.cancel("Configuration is taking too long")
                    invokeCallback(false, PLYError.Application("Configuration is taking too long"))
                    return false
                }
            }
        }
    }

    fun startConfiguration() {
        waitingToConfigure = false
        // Starts the lazy job from configure(); has no effect if the job is null or already
        // started.
        job?.start()
    }

    internal suspend fun init() {
        val start = System.currentTimeMillis()
        PLYLogger.d("Init SDK (v.5.3.4) ...")
        // A PLYError here is reported and recorded, but initialization still continues to the API
        // key check.
        try {
            PLYStoreManager.checkAvailabilityOfInAppPurchase()
        } catch (e: PLYError) {
            withContext(Dispatchers.Main) {
                invokeCallback(false, e)
            }
            PLYSessionManager.sdkStarted = false
            PLYSessionManager.sdkStartDuration = null
            PLYSessionManager.sdkStartError = e.message
        }
        if (Fenteno.apiKey.isNullOrBlank()) {
            PLYLogger.e("Fenteno was not initialized. You must set an `apiKey` with `Fenteno.Builder()`")
            // Propagates to the startup job's PLYError handler, which records the failure.
            throw PLYError.Configuration.apply { message = "API key not set" }
        }

        // The remote configuration is fetched only when the SDK has not started.
        if (!PLYSessionManager.sdkStarted) {
            PLYLogger.d("Fetching configuration")
            val response = PLYManager.network {
                apiService.getConfiguration()
            }
            // Every non-success response throws: 521 throws Configuration after reporting it, and
            // all other codes throw Network with the code and the error body; 403 also clears
            // storage first.
            if (!response.isSuccessful) {
                when (response.code()) {
                    // Reported through the callback, then thrown so configuration fails.
                    521 -> {
                        withContext(Dispatchers.Main) {
                            invokeCallback(false, PLYError.Configuration.apply { message = "Too many calls to start SDK" })
                        }
                        throw PLYError.Configuration
                    }
                    403 -> {
                        PLYLogger.e("Access forbidden, check your API key")
                        storage.clear()
                    }
                }
                throw PLYError.Network(response.code(), response.errorBody()?.string())
            }
        }
        PLYLogger.d("Configuration and products loaded")
        // Reads storage.configuration after the fetch, so tracked events come from the latest
        // stored configuration.
        storage.saveTrackedEvents(storage.configuration.trackedEvents)
        // Prefetch runs in its own coroutine, so init() does not wait for the images.
        fentenoScope.launch {
            CoilImageLoader.prefetchImageAssets(storage.configuration.assetsToPrefetch.imageUrls)
        }
        PLYUserAttributeManager.retrieveAttributes()
        PLYUserDataStorage.loadUserData()
        PLYContentIdManager.retrieve()
        // Runs last, once user data and content ids have been loaded.
        checkFirstLaunch()
        PLYLogger.d("SDK ready")
        val stop = System.currentTimeMillis()
        PLYLogger.internalLog("init duration: ${stop - start}ms")
    }
}
