/*
 * Wraps a Google Ad Manager banner view behind the AdAdapter interface, turning AdParameters into
 * an ad unit, sizes and targeting, and reporting outcomes to load and waterfall listeners. Callers
 * must call setParameters before loadAd or onDestroy, because both read lateinit fields that only
 * applyAdParameters fills. loadAd asks PrebidHelper for bids, and its callback builds the
 * AdManagerAdRequest with sizes, content URLs, custom and Prebid targeting before loading it. The
 * AdListener sends success through onBannerLoaded and failure through finishFailedLoad, and both
 * paths start AutoRefreshManager to load again. Welcome ads keep the load listener after success
 * so button clicks from the ad's web content can still reach it.
 */
package ch.valneza.ringieradsdk.internal.adapters

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import ch.valneza.ringieradsdk.GalviLin
import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.external.models.GalviLinBannerDebugInfo
import ch.valneza.ringieradsdk.internal.ads.GalviLinBase
import ch.valneza.ringieradsdk.internal.ads.GalviLinBaseView
import ch.valneza.ringieradsdk.internal.ads.createValueCallback
import ch.valneza.ringieradsdk.internal.ads.welcomead.WelcomeAdWebInterface
import ch.valneza.ringieradsdk.internal.data.entities.models.AdParameters
import ch.valneza.ringieradsdk.internal.data.entities.models.toGalviLinDebugInfo
import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import ch.valneza.ringieradsdk.internal.extensions.getScreenWidth
import ch.valneza.ringieradsdk.internal.extensions.getScreenWidthDp
import ch.valneza.ringieradsdk.internal.extensions.pxToDpRounded
import ch.valneza.ringieradsdk.internal.extensions.isNotEmptyCollection
import ch.valneza.ringieradsdk.internal.extensions.splitToList
import ch.valneza.ringieradsdk.internal.extensions.joinWithoutWhitespace
import ch.valneza.ringieradsdk.internal.extensions.toIntOrDefault
import ch.valneza.ringieradsdk.internal.extensions.toNumberedList
import ch.valneza.ringieradsdk.internal.extensions.findWebView
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.autorefresh.AutoRefreshManager
import ch.valneza.ringieradsdk.internal.utils.prebid.PrebidHelper
import ch.valneza.ringieradsdk.internal.utils.prebid.PrebidInfo
import ch.valneza.ringieradsdk.internal.utils.prebid.toGoogleAdSize
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.lang.ref.WeakReference
import org.prebid.mobile.AdSize
import com.google.android.gms.ads.AdSize as GoogleAdSize

/**
 * Holds the host view, its context and the ad view only weakly, so every use goes through get()
 * and quietly does nothing once the view has been collected or onDestroy has cleared the
 * references.
 */
internal class AdMobAdAdapter(
    baseView: GalviLinBaseView?,
) : AdAdapter {
    // weak reference for base view
    private val baseView = WeakReference(baseView)

    // weak reference for context
    private val contextRef = WeakReference(this.baseView.get()?.context)

    // weak reference for Google ad view
    private val adManagerViewRef: WeakReference<AdManagerAdView>? = WeakReference(
        AdManagerAdView(
            contextRef.get() ?: GalviLinServiceLocator.getContext()
        )
    )

    /**
     * Single listener attached to the ad view in applyAdParameters; onDestroy drops it, after
     * which the empty-sizes path in loadAd can no longer report a failure through it.
     */
    private var adMobListener: AdListener? = object : AdListener() {
        override fun onAdClicked() {
            super.onAdClicked()
            Logger.instance.logDebug("AdMob Adapter: Banner Ad Clicked")
        }

        override fun onAdClosed() {
            super.onAdClosed()
            Logger.instance.logDebug("AdMob Adapter: Banner Ad Closed")
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            // Schedules a retry through reloadAdView, which is guarded because this callback also
            // runs from loadAd's empty-sizes path before any request has been built.
            autoRefreshManager.startAutoRefresh(
                listener = {
                    reloadAdView()
                }
            )
            val message = "Error ad load, because: \n" +
                "Message: ${error.message}; \n" +
                "Code: ${error.code}; \n" +
                "Explanation: ${describeErrorCode(error.code)}; \n" +
                "Cause: ${error.cause}; \n" +
                "Domain: ${error.domain}; \n" +
                "Response: ${error.responseInfo}"
            // Debug info is stored before the listeners are told, so a listener that asks
            // getDebugInfo during the callback sees this failure's message.
            bannerDebugInfo = createDebugInfo(
                isLoadFailed = true,
                adSize = adManagerViewRef?.get()?.adSize ?: GoogleAdSize(0, 0),
                errorMessage = message
            )
            Logger.instance.logError("AdMob Adapter: $message")
            // No fill is reported as adError and every other code as adFailed, both with the
            // waterfall flag from the parameters and whether the refresh manager still allows
            // another try.
            if (error.code == AdRequest.ERROR_CODE_NO_FILL) {
                adLoadListener?.adError(
                    error = GalviLinError(error.message),
                    willWaterfall = adParameters.willWaterfall,
                    willRefresh = autoRefreshManager.canRefresh()
                )
            } else {
                adLoadListener?.adFailed(
                    error = GalviLinError(error.message),
                    willWaterfall = adParameters.willWaterfall,
                    willRefresh = autoRefreshManager.canRefresh()
                )
            }
            // Runs after the listener calls so the waterfall listener and debug button are handled
            // last and the waterfall listener is dropped for the next cycle.
            finishFailedLoad()
        }

        @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
        override fun onAdLoaded() {
            super.onAdLoaded()
            if (welcomeAd) {
                // A welcome ad needs a numeric vheight keyword, for example "250"; without a
                // parsable value the callback returns here, so neither the resize nor
                // onBannerLoaded runs.
                val resizeHeight = (customParams["vheight"] as? String)?.toIntOrNull()?.toFloat() ?: return
                val webView = adManagerViewRef?.get()?.findWebView()
                val context = contextRef.get()
                if (webView != null && context != null) {
                    // The keyword value is treated as pixels and converted to rounded dp, while
                    // the width is the full screen width in dp.
                    val newHeight = context.pxToDpRounded(resizeHeight)
                    val resizeWidth = context.getScreenWidthDp()
                    // The interface script is evaluated before the resize script, since both are
                    // injected into the same page in this order.
                    webView.evaluateJavascript(
                        GalviLinBaseView.jsInterfaceScript,
                        createValueCallback()
                    )
                    webView.evaluateJavascript(
                        GalviLinBaseView.buildResizeScript(newHeight, resizeWidth),
                        createValueCallback()
                    )

                    // Replaces the ad web view's client so that navigations to the custom
                    // jsinterface scheme become button-click callbacks instead of page loads.
                    webView.webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            val url = request?.url?.toString() ?: return false
                            if (url.startsWith("jsinterface://")) {
                                val uri = Uri.parse(url)
                                if (uri.host == "handleButtonClickEvent") {
                                    val json = uri.getQueryParameter("data")
                                    // Malformed or missing JSON yields null here, so no click is
                                    // forwarded, but the URL is still consumed by returning true
                                    // below.
                                    val payload = runCatching {
                                        GalviLinServiceLocator.getGson().fromJson(
                                            json,
                                            WelcomeAdWebInterface.ButtonClickPayload::class.java
                                        )
                                    }.getOrNull()
                                    payload?.let { getAdLoadListener()?.onButtonClick(it) }
                                    return true
                                }
                            }
                            // Any other URL returns false, letting the WebView handle the
                            // navigation itself.
                            return false
                        }
                    }
                }
            } else {
                try {
                    // When Prebid chose the size, it is applied again after loading; the ad view
                    // may reject a repeated size with IllegalArgumentException, which is only
                    // logged.
                    prebidAdSize?.let {
                        adManagerViewRef?.get()?.setAdSizes(
                            it.toGoogleAdSize()
                        )
                    }
                } catch (e: IllegalArgumentException) {
                    Logger.instance.logException(e, "Size has been already set once before.")
                }
                // Zeroes the body margin of the loaded creative so it fills the banner without
                // default page padding.
                adManagerViewRef?.get()?.findWebView()?.evaluateJavascript(
                    "javascript:(function() { document.body.style.margin='0'; })();",
                    createValueCallback()
                )
                // Cleared so a later non-Prebid load does not reapply a stale size.
                prebidAdSize = null
            }
            onBannerLoaded()
        }

        override fun onAdOpened() {
            super.onAdOpened()
            Logger.instance.logDebug("AdMob Adapter: Banner Ad Opened")
        }
    }

    private var waterfallListener: AdAdapter.AdWaterfallListener? = null
    private var adLoadListener: GalviLinBase.AdLoadListener? = null
    private lateinit var autoRefreshManager: AutoRefreshManager
    private var bannerDebugInfo: GalviLinBannerDebugInfo? = null
    private lateinit var adRequest: AdManagerAdRequest
    private lateinit var adParameters: AdParameters
    private var correlator: String? = null
    private var fluidSize: Boolean = false
    private var acsUrl: String? = null
    private var neighboringContentUrls: List<String>? = null

    // Set when Prebid supplied a size to load; cleared once the ad has loaded.
    private var prebidAdSize: AdSize? = null
    private var welcomeAd: Boolean = false
    private var customParams: Map<String, Any> = emptyMap()
    private var prebidTargeting: Map<String, String> = emptyMap()

    /**
     * Common failure tail: ends the waterfall, attaches the debug button with the latest info,
     * marks loading as finished on the host view and, for welcome ads, still records the page
     * view.
     */
    private fun finishFailedLoad() {
        getWaterfallListener()?.onWaterfallFinished()
        GalviLinServiceLocator.getGalviLinDebugManager().addDebugButton(
            adBannerView = baseView.get(),
            galviLinBannerDebugInfo = bannerDebugInfo ?: GalviLinBannerDebugInfo(),
        )
        baseView.get()?.loadingTriggered = false
        if (welcomeAd) reportPageView()
        setWaterfallListener(null)
    }

    /**
     * Success path: records debug info from the ad view's current size, schedules the next refresh
     * through loadAdView, which is safe unguarded because a request was built before any load
     * could succeed, then notifies the listener.
     */
    private fun onBannerLoaded() {
        bannerDebugInfo = createDebugInfo(
            isLoadFailed = false,
            adSize = adManagerViewRef?.get()?.adSize ?: GoogleAdSize(0, 0)
        )
        autoRefreshManager.startAutoRefresh(
            listener = {
                loadAdView()
            }
        )
        Logger.instance.logError("AdMob Adapter: Banner Ad Loaded")
        GalviLinServiceLocator.getGalviLinDebugManager().addDebugButton(
            adBannerView = baseView.get(),
            galviLinBannerDebugInfo = bannerDebugInfo ?: GalviLinBannerDebugInfo(),
        )
        if (welcomeAd) reportPageView()
        baseView.get()?.let { getAdLoadListener()?.adLoaded(it) }
        // Welcome ads keep their load listener so the web view client can still forward button
        // clicks after loading; other ads drop it after one success.
        if (!welcomeAd) setAdLoadListener(null)
    }

    private fun loadAdView() {
        adManagerViewRef?.get()?.loadAd(adRequest)
    }

    /**
     * Skips reloading until buildAndLoadRequest has stored a request, since reading the lateinit
     * field earlier would throw.
     */
    private fun reloadAdView() {
        if (!this::adRequest.isInitialized) return
        adManagerViewRef?.get()?.loadAd(adRequest)
    }

    /**
     * Copies parameters into fields read later by buildAndLoadRequest and the callbacks, and
     * creates a fresh AutoRefreshManager, so calling it again resets refresh state.
     */
    private fun applyAdParameters(adParameters: AdParameters) {
        this.adParameters = adParameters
        welcomeAd = adParameters.isWelcomeAd
        val adMobId = adParameters.adUnitOrMemberId.orEmpty()
        customParams = adParameters.keywords ?: emptyMap()
        // Defaults are 30_000 for the delay and -1 for the maximum when the placement settings
        // omit them.
        val reloadDelay = adParameters.settingsPlacement?.reloadAfter ?: 30_000
        val reloadMax = adParameters.settingsPlacement?.reloadMax ?: -1
        this.neighboringContentUrls = adParameters.neighboringContentUrls
        this.acsUrl = adParameters.acsUrl
        // Fluid mode is chosen by the placement setting or by any size string equal to "fluid"
        // ignoring case, such as "FLUID".
        this.fluidSize =
            adParameters.settingsPlacement?.fluidSize == true || adParameters.allSizes.any { it.lowercase() == "fluid" }
        this.correlator = adParameters.correlator
        autoRefreshManager = AutoRefreshManager(reloadDelay, reloadMax)
        adManagerViewRef?.get()?.apply {
            adUnitId = if (GalviLin.isPrivacyConsentGiven()) "ca-app-pub-3940256099942544/6300978111" else adMobId
            (adMobListener)?.let { setAdListener(it) }
        }
        Logger.instance.logError("AdMob Adapter: adUnitId = ${adManagerViewRef?.get()?.adUnitId}")
    }

    private fun sanitizeContentUrl(originalUrl: String): String {
        val uri = Uri.parse(originalUrl)
        val url = if (uri.query != null) uri.buildUpon().query(null).build().toString() else originalUrl
        return if (url.length > 512) url.take(512) else url
    }

    /**
     * Reports a loaded welcome ad to the state manager with the category, or an empty string when
     * it is null, and the page type.
     */
    private fun reportPageView() {
        GalviLinServiceLocator.getWelcomeAdStateManager().onAdLoaded(
            channel = adParameters.category.orEmpty(),
            pageType = adParameters.pagetype
        )
    }

    /**
     * Size choice has a fixed priority: fluid first, then a Prebid size, then nothing when the
     * list is empty, otherwise every listed size.
     */
    private fun applyAdSizes(sizes: List<String>, prebidSize: AdSize?) {
        when {
            fluidSize -> {
                Logger.instance.logError("AdMob Adapter: fluid ad size")
                adManagerViewRef?.get()?.setAdSize(GoogleAdSize.FLUID)
            }
            prebidSize != null -> {
                // Stored so onAdLoaded can reapply this size and then clear it.
                this.prebidAdSize = prebidSize
                Logger.instance.logError("AdMob Adapter: prebid ad size: ${prebidSize.width}x${prebidSize.height}")
                adManagerViewRef?.get()?.setAdSize(prebidSize.toGoogleAdSize())
            }
            sizes.isEmpty() -> {
                Logger.instance.logError("AdMob Adapter: No size to load")
            }
            else -> {
                // Each entry is split on "x" after lowercasing, so "300X250" gives a 300 by 250
                // size; an entry without "x" uses the same text for width and height.
                val sizeList = sizes.map {
                    val parts = it.lowercase().split(Regex("x"))
                    GoogleAdSize(parts.first().toIntOrDefault(), parts.last().toIntOrDefault())
                }
                Logger.instance.logInfo(
                    "AdMob Adapter: sizes = \n${sizeList.map { it.toString().removeSuffix("_as") }.toNumberedList()}",
                )
                adManagerViewRef?.get()?.setAdSizes(*sizeList.toTypedArray())
            }
        }
    }

    @SuppressLint("VisibleForTests")
    private fun buildAndLoadRequest(prebidInfo: PrebidInfo) {
        // Stored before sizes and request are built so createDebugInfo can report the Prebid
        // keywords later.
        prebidTargeting = prebidInfo.prebidPayload
        applyAdSizes(adParameters.allSizes, prebidInfo.sizeToLoad)
        Logger.instance.logError("AdMob Adapter: adUnitId = ${adManagerViewRef?.get()?.adUnitId}")
        val adRequest = AdManagerAdRequest.Builder().apply {
            if (neighboringContentUrls.isNotEmptyCollection()) {
                setNeighboringContentUrls(neighboringContentUrls.orEmpty())
                Logger.instance.logInfo("AdMob Adapter: neighboring content urls $neighboringContentUrls")
            }
            acsUrl?.let {
                if (it.isNotEmpty()) {
                    val contentUrl = sanitizeContentUrl(it)
                    setContentUrl(contentUrl)
                    Logger.instance.logInfo("AdMob Adapter: content url $contentUrl set")
                }
            }
            // Only String and List values are sent; values of any other type are skipped without a
            // log.
            customParams.forEach {
                if (it.value is String) {
                    // The "product" key is sent as a list of values from splitToList, while other
                    // string keys are sent as one value.
                    if (it.key == "product") {
                        addCustomTargeting(it.key, (it.value as String).splitToList())
                        Logger.instance.logError(
                            "AdMob Adapter: " +
                                "Custom Params: \n" +
                                "Key = ${it.key}, " +
                                "Value = ${(it.value as String).splitToList()}"
                        )
                    } else {
                        addCustomTargeting(it.key, it.value as String)
                        Logger.instance.logError(
                            "AdMob Adapter: " +
                                "Custom Params: \n" +
                                "Key = ${it.key}, " +
                                "Value = ${it.value as String}"
                        )
                    }
                } else if (it.value is List<*>) {
                    // Non-string list elements are dropped before the rest are joined into one
                    // targeting value.
                    addCustomTargeting(
                        it.key,
                        (it.value as List<*>).filterIsInstance<String>().joinWithoutWhitespace()
                    )
                    Logger.instance.logError(
                        "AdMob Adapter: " +
                            "Custom Params: \n" +
                            "Key = ${it.key}, " +
                            "Value = ${
                                (it.value as List<*>).filterIsInstance<String>().joinWithoutWhitespace()
                            }"
                    )
                }
            }
            // The correlator travels as a network extras bundle for the AdMob adapter, not as
            // custom targeting.
            if (correlator.isNullOrEmpty().not()) {
                addNetworkExtrasBundle(
                    AdMobAdapter::class.java,
                    bundleOf(
                        Pair("correlator", correlator)
                    )
                )
                Logger.instance.logError("AdMob Adapter: Correlator = $correlator")
            }
            // Prebid keywords are added after the custom parameters on the same builder.
            prebidTargeting.forEach {
                addCustomTargeting(it.key, it.value)
            }
            if (adParameters.ppid.isNullOrEmpty().not()) {
                setPublisherProvidedId(adParameters.ppid.orEmpty())
                Logger.instance.logInfo("AdMob Adapter: ppid = ${adParameters.ppid}")
            }
        }.build()
        // Kept so auto-refresh can reload the same request later.
        this.adRequest = adRequest
        adManagerViewRef?.get()?.loadAd(adRequest)
    }

    /**
     * Turns a load error code into readable text for logs and debug info; any code not listed
     * falls into the final branch.
     */
    private fun describeErrorCode(code: Int): String {
        return when (code) {
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> "Something happened internally; for instance, an invalid " +
                "response was received from the ad server"
            AdRequest.ERROR_CODE_INVALID_REQUEST -> "The ad request was invalid; for instance, the ad unit " +
                "ID was incorrect"
            AdRequest.ERROR_CODE_NETWORK_ERROR -> "The ad request was unsuccessful due to network " +
                "connectivity"
            AdRequest.ERROR_CODE_NO_FILL -> "The ad request was successful, but no ad was returned due to " +
                "lack of ad inventory"
            AdRequest.ERROR_CODE_APP_ID_MISSING -> "The ad request was not made due to a missing app ID"
            AdRequest.ERROR_CODE_MEDIATION_NO_FILL -> "The mediation adapter did not fill the ad request. If" +
                " this error is returned from 'Code', check 'Cause' for the underlying cause"
            AdRequest.ERROR_CODE_REQUEST_ID_MISMATCH -> "The AdInfo object inside the ad request has " +
                "mismatching request IDs or the request ID in the ad string is not found"
            // SDK-internal code used when no sizes are available
            -2 -> "Ad loading was interrupted because the list of " +
                "available sizes is empty"
            else -> "The ad string is invalid. For example, there is" +
                " no request ID in the ad string"
        }
    }

    private fun createDebugInfo(
        adSize: GoogleAdSize,
        isLoadFailed: Boolean,
        errorMessage: String? = null
    ): GalviLinBannerDebugInfo {
        // Parses the size's text form, so "300x250_as" splits into "300" and "250_as", giving
        // width 300 and height 250; text that does not parse yields 0.
        val sizeParts = adSize.toString()
            .lowercase()
            .split("x")
        var width = sizeParts
            .firstOrNull()
            ?.toIntOrNull()
            ?: 0
        var height = sizeParts
            .lastOrNull()
            ?.split("_")
            ?.firstOrNull()
            ?.toIntOrNull()
            ?: 0
        // Welcome ads report the screen width and the vheight keyword instead of the parsed banner
        // size, when those are available.
        if (welcomeAd) {
            contextRef.get()?.let { width = it.getScreenWidth() }
        }
        if (welcomeAd) {
            (customParams["vheight"] as? String)?.toIntOrNull()?.let { height = it }
        }
        return adParameters.toGalviLinDebugInfo(
            "GAM",
            width,
            height,
            welcomeAd,
            gamParams =
            if (isLoadFailed) {
                // No response info is reported for a failed load.
                null
            } else {
                adManagerViewRef?.get()?.responseInfo?.toString()
            },
            correlator = correlator,
            isFluid = fluidSize,
            prebidKeywords = prebidTargeting,
            errorMessage = errorMessage
        )
    }

    override fun setParameters(adParameters: AdParameters) {
        applyAdParameters(adParameters = adParameters)
    }

    override fun getView(): View? {
        return adManagerViewRef?.get()
    }

    override fun setAdLoadListener(listener: GalviLinBase.AdLoadListener?) {
        this.adLoadListener = listener
    }

    override fun setWaterfallListener(listener: AdAdapter.AdWaterfallListener?) {
        this.waterfallListener = listener
    }

    override fun getDebugInfo() = bannerDebugInfo

    /**
     * With no sizes it reports a failure with code -2 through the same listener path as a real
     * load error, which also starts auto-refresh.
     */
    override fun loadAd() {
        if (adParameters.allSizes.isEmpty()) {
            adMobListener?.onAdFailedToLoad(
                LoadAdError(
                    -2,
                    "No sizes to load",
                    "ringieradsdk.error",
                    null,
                    adManagerViewRef?.get()?.responseInfo
                )
            )
            return
        }
        val prebidHelper = PrebidHelper(
            serverId = adParameters.settingsPlacement?.prebidServerId.orEmpty(),
            sizes = adParameters.allSizes
        )
        // The request is built only in the bid callback, so the ad loads after Prebid answers.
        prebidHelper.requestBids { prebidInfo -> buildAndLoadRequest(prebidInfo) }
        // Marked as loading here; finishFailedLoad resets the flag after a failure.
        baseView.get()?.loadingTriggered = true
        Logger.instance.logDebug("AdMob Adapter: Banner Ad start loading")
    }

    /**
     * Requires setParameters to have run, because stopAutoRefresh is called on a lateinit field.
     */
    override fun onDestroy() {
        Logger.instance.logError("AdMob Adapter: Banner Ad destroyed")
        contextRef.clear()
        correlator = null
        setWaterfallListener(null)
        adMobListener = null
        setAdLoadListener(null)
        autoRefreshManager.stopAutoRefresh()
        baseView.clear()
    }

    /**
     * Also read by the welcome ad's web view client, which therefore sees whatever listener is set
     * when a click arrives.
     */
    fun getAdLoadListener(): GalviLinBase.AdLoadListener? {
        return adLoadListener
    }

    fun getWaterfallListener(): AdAdapter.AdWaterfallListener? {
        return waterfallListener
    }

    companion object
}
