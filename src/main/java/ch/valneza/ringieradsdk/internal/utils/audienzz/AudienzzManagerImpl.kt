/*
 * Fetches contextual targeting data for a page URL from up to two configured endpoints and keeps
 * the result as one merged key-value map. setAcsUrl asks the tag manager provider for the ad
 * config, and loadAudienzz then starts one lazy job per endpoint on an IO supervisor scope. Each
 * job reads the response, parses it with Gson and merges a ready flag and string lists into
 * audienzzData. After both jobs end, the listener manager is told of success or failure, which
 * resumes callers suspended in fetchPayload. audienzzData, loadedUrl and activeCall are shared by
 * these coroutines, and merges into audienzzData lock on this instance.
 */
package ch.valneza.ringieradsdk.internal.utils.audienzz

import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.external.models.GalviLinConfigCompletion
import ch.valneza.ringieradsdk.internal.extensions.newCall
import ch.valneza.ringieradsdk.internal.extensions.filterStringKeys
import ch.valneza.ringieradsdk.internal.extensions.readBody
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.coroutines.DispatchersHolder
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProvider
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class AudienzzManagerImpl(
    private val tagManagerConfigProvider: TagManagerConfigProvider,
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    dispatchersHolder: DispatchersHolder
) : AudienzzManager {

    /**
     * The SupervisorJob keeps a failing endpoint job from cancelling its sibling or the scope
     * itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchersHolder.io)
    /**
     * Only the call assigned last by fetchAudienzzData is kept here, so with two endpoints a
     * cancel reaches only the later of the two.
     */
    private var activeCall: Call? = null

    @Volatile
    private var audienzzData: Map<String, Any> = buildContextMap() + buildAlloyMap()
    private var loadedUrl: String? = null
    /**
     * Set in loadAudienzz: true only when at least one endpoint is configured and the page URL is
     * not empty.
     */
    private var loadable: Boolean = false
    private var currentUrl: String? = null

    /**
     * Resumes at once with the current data when nothing can load or isRequestActive is true.
     * Otherwise it waits for the next notifyLoaded or notifyFailed. On failure the payload carries
     * only the URL.
     */
    override suspend fun fetchPayload(): AudienzzResultPayload? = suspendCancellableCoroutine { continuation ->
        if (!loadable || isRequestActive()) {
            continuation.resume(AudienzzResultPayload(audienzzData, currentUrl))
        } else {
            val listener = object : AudienzzFetchListener {
                override fun onLoaded() {
                    continuation.resume(AudienzzResultPayload(audienzzData, currentUrl))
                    AudienzzListenerManager.removeListener(this)
                }

                override fun onFailed() {
                    continuation.resume(AudienzzResultPayload(acsUrl = currentUrl))
                    AudienzzListenerManager.removeListener(this)
                }
            }
            AudienzzListenerManager.addListener(listener)
            // Unregisters the listener if the caller is cancelled first, so it does not stay in
            // the manager.
            continuation.invokeOnCancellation { AudienzzListenerManager.removeListener(listener) }
        }
    }

    /**
     * Cancels any running request, restores defaults and clears loadedUrl.
     */
    override fun setAcsUrl(acsUrl: String?) {
        if (acsUrl.isNullOrEmpty()) {
            Logger.instance.logError("AudienzzManager: Aborted${if (activeCall == null) " " else " current "}audienzz request, because acsUrl is null or empty")
            activeCall?.cancel()
            audienzzData = buildContextMap() + buildAlloyMap()
            loadedUrl = null
            return
        }

        // loadedUrl is set before the request starts, so a repeat call for the same URL is skipped
        // even while that load is still running.
        if (loadedUrl == acsUrl) {
            Logger.instance.logError("AudienzzManager: Audienzz data for $acsUrl already loaded")
            return
        }
        onConfigCompletion(acsUrl, tagManagerConfigProvider::onConfigCompletion)
    }

    /**
     * OkHttp's isExecuted stays true after a call has finished, so once any request has run, this
     * returns true.
     */
    fun isRequestActive(): Boolean = activeCall?.isExecuted() == true || activeCall?.isCanceled() == true

    private fun processResponse(
        jsonString: String?,
        isAlloy: Boolean,
    ) {
        val json = gson.fromJson(jsonString, Map::class.java).filterStringKeys()
        if (isAlloy) {
            handleAlloyResult(map = json)
        } else {
            handleContextResult(map = json)
        }
    }

    private suspend fun fetchAudienzzData(
        endpoint: String,
        isAlloy: Boolean = false,
    ) = withContext(Dispatchers.IO) {
        // activeCall is assigned before the body is read so that setAcsUrl or a new load can
        // cancel it. An exception from readBody goes up to the CoroutineExceptionHandler of the
        // job.
        val call = okHttpClient.newCall(endpoint)
        activeCall = call
        val responseBody = call.readBody()
        Logger.instance.logDebug("AudienzzManager: audienzz data loaded successfully")
        processResponse(jsonString = responseBody, isAlloy = isAlloy)
    }

    private fun loadAudienzz(
        url: String,
        galviLinConfigCompletion: GalviLinConfigCompletion?,
    ) {
        val contextURL = galviLinConfigCompletion?.adConfig?.settings?.contextApiUrl
        val alloyContextUrl = galviLinConfigCompletion?.adConfig?.settings?.alloyContextApiUrl
        // With no context URL, an alloy URL "u" and a page "p", loadable is true. With both
        // endpoints empty it is false whatever the page.
        loadable = !(contextURL.isNullOrEmpty() && alloyContextUrl.isNullOrEmpty()) && url.isNotEmpty()
        // If encoding fails, the empty string means the bare endpoint is requested. For example,
        // "a?b=1" encodes to "a%3Fb%3D1".
        val encodedUrl = try {
            URLEncoder.encode(url, Charsets.UTF_8.name())
        } catch (_: Throwable) {
            ""
        }

        if (contextURL.isNullOrEmpty() && alloyContextUrl.isNullOrEmpty()) {
            Logger.instance.logError("AudienzzManager: no contextApiUrl or alloyContextApiUrl found in config.")
            return
        }
        loadedUrl = url
        currentUrl = url
        Logger.instance.logDebug("AudienzzManager: stated loading context for url: $url")
        // Cancels the previous request before this URL's jobs start.
        activeCall?.cancel()

        // Each handler gets its endpoint only for the log text. Any failure resets both halves of
        // the data to their defaults, not just the failed one, and clears loadedUrl on the main
        // dispatcher.
        fun handler(loadedUrl: String?) = CoroutineExceptionHandler { _, throwable ->
            scope.launch(Dispatchers.Main) {
                val exception = GalviLinError(throwable.message, throwable)
                Logger.instance.logError("AudienzzManager: Failed to load audienzz from $loadedUrl: ${exception.message}")
                audienzzData = buildAlloyMap() + buildContextMap()
                this@AudienzzManagerImpl.loadedUrl = null
            }
        }

        scope.launch {
            var contextJob: Job? = null
            var alloyJob: Job? = null

            // LAZY start ensures contextJob is assigned before the body runs. The null check
            // guards that order.
            contextJob = scope.launch(
                handler(contextURL) + Dispatchers.IO,
                CoroutineStart.LAZY
            ) {
                // The job starts only after its reference has been assigned
                if (contextJob == null) return@launch
                // The encoded page URL is appended to the endpoint as is. A null endpoint fetches
                // nothing, and the job completes normally.
                contextURL?.let { fetchAudienzzData("$it$encodedUrl") }
                Logger.instance.logDebug("AudienzzManager: audienzz data loaded successfully from $contextURL$encodedUrl")
            }

            alloyJob = scope.launch(
                handler(alloyContextUrl) + Dispatchers.IO,
                CoroutineStart.LAZY
            ) {
                if (alloyJob == null) return@launch
                alloyContextUrl?.let { fetchAudienzzData("$it$encodedUrl", true) }
                Logger.instance.logDebug("AudienzzManager: audienzz data loaded successfully from $alloyContextUrl$encodedUrl")
            }
            // Both jobs run at the same time on IO. joinAll waits for both, whether they succeed
            // or fail.
            contextJob.start()
            alloyJob.start()
            joinAll(contextJob, alloyJob)

            Logger.instance.logDebug("AudienzzManager: all audienzz requests completed")
            // A job whose body threw ends cancelled, so failure is reported only when both fail.
            // For example, context failing and alloy succeeding still notifies loaded.
            if (contextJob.isCancelled && alloyJob.isCancelled) {
                AudienzzListenerManager.notifyFailed()
            } else {
                AudienzzListenerManager.notifyLoaded()
                Logger.instance.logInfo("AudienzzManager: result = ${JSONObject(audienzzData as Map<*, *>).toString(4)}")
            }
        }
    }

    /**
     * The provider decides when the callback runs. loadAudienzz then receives the config, which
     * may be null.
     */
    private fun onConfigCompletion(
        url: String,
        function: ((GalviLinConfigCompletion?) -> Unit) -> Unit,
    ) = function(
        fun(galviLinConfigCompletion: GalviLinConfigCompletion?) {
            loadAudienzz(url, galviLinConfigCompletion)
        }
    )

    private fun handleAlloyResult(map: Map<String, Any>) {
        try {
            // Entries that are not strings are dropped, and a missing key gives an empty list.
            val iab = (map[AudienzzMapKey.ALLOY_IAB.value] as? List<*>)?.filterIsInstance<String>() ?: emptyList()
            val topics = (map[AudienzzMapKey.ALLOY_TOPICS.value] as? List<*>)?.filterIsInstance<String>() ?: emptyList()
            val canonicalId = map[AudienzzMapKey.ALLOY_CANONICAL_ID.value]?.toString()
            val attribution = map[AudienzzMapKey.ALLOY_ATTRIBUTION.value]?.toString()

            Logger.instance.logInfo("AudienzzManager: result = ${JSONObject(map as Map<*, *>).toString(4)}")

            // attribution "direct" with canonical id "x" gives ready "1". Any other attribution or
            // an empty id gives "0".
            val isReady = attribution == "direct" && canonicalId.isNullOrEmpty().not()
            synchronized(this) {
                // The plus operator only adds or replaces keys, so iab or topics from an earlier
                // result stay when the new lists are empty.
                audienzzData += buildAlloyMap(
                    isReady = if (isReady) 1 else 0,
                    iab = iab,
                    topics = topics
                )
            }
        } catch (_: Throwable) {
        }
    }

    private fun buildAlloyMap(
        isReady: Int = 0,
        iab: List<*> = emptyList<String>(),
        topics: List<*> = emptyList<String>()
    ) = buildMap<String, Any> {
        // The ready flag is stored as the string "0" or "1", not as a number.
        put(AudienzzMapKey.ALLOY_CTX_READY.value, isReady.toString())

        if (iab.isNotEmpty()) {
            put(AudienzzMapKey.ALLOY_IAB.value, iab)
        }

        if (topics.isNotEmpty()) {
            put(AudienzzMapKey.ALLOY_TOPICS.value, topics)
        }
    }

    private fun handleContextResult(map: Map<String, Any>) {
        try {
            val segment = (map[AudienzzMapKey.CTX_SEGMENT.value] as? List<*>)?.filterIsInstance<String>() ?: emptyList()
            // An empty segment replaces the whole map with the context defaults, which also drops
            // any alloy keys merged before. It also clears loadedUrl so the URL can be loaded
            // again.
            if (segment.isEmpty()) {
                audienzzData = buildContextMap()
                loadedUrl = null
            } else {
                Logger.instance.logInfo("AudienzzManager: result = ${JSONObject(map as Map<*, *>).toString(4)}")
                synchronized(this) { audienzzData += buildContextMap(isReady = 1, segment = segment) }
            }
        } catch (_: Throwable) {}
    }

    private fun buildContextMap(
        isReady: Int = 0,
        segment: List<*> = emptyList<String>()
    ) = buildMap<String, Any> {
        put(AudienzzMapKey.CTX_READY.value, isReady.toString())
        // The segment key is left out when the list is empty, matching the alloy map's handling of
        // its lists.
        if (segment.isNotEmpty()) {
            put(AudienzzMapKey.CTX_SEGMENT.value, segment)
        }
    }
}
