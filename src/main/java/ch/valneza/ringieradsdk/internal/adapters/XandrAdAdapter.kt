/*
 * Wraps one AppNexus/Xandr SDK banner view behind the AdAdapter interface. setParameters must be
 * called first: it stores the AdParameters, builds the AutoRefreshManager and sets up the banner's
 * placement, sizes, keywords and native options. After that, loadAd starts the request. The SDK
 * answers through bannerAdListener, which restarts auto-refresh, rebuilds debugInfo and reports
 * success or failure to the load listener. On failure it also tells the waterfall listener that
 * the waterfall is finished. The base view, context and banner are read through weak references
 * that may yield null, so nearly every access is null-guarded; onDestroy stops refresh and drops
 * listeners and references.
 */
package ch.valneza.ringieradsdk.internal.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import ch.valneza.ringieradsdk.GalviLin
import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.external.models.GalviLinBannerDebugInfo
import ch.valneza.ringieradsdk.internal.ads.GalviLinBase
import ch.valneza.ringieradsdk.internal.ads.GalviLinBaseView
import ch.valneza.ringieradsdk.internal.data.entities.models.AdParameters
import ch.valneza.ringieradsdk.internal.data.entities.models.toGalviLinDebugInfo
import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import ch.valneza.ringieradsdk.internal.extensions.onReady
import ch.valneza.ringieradsdk.internal.extensions.findWebView
import ch.valneza.ringieradsdk.internal.extensions.joinWithoutWhitespace
import ch.valneza.ringieradsdk.internal.extensions.splitToList
import ch.valneza.ringieradsdk.internal.extensions.toNumberedList
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.autorefresh.AutoRefreshManager
import com.appnexus.opensdk.ANClickThroughAction
import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdSize
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.ResultCode
import com.appnexus.opensdk.XandrAd
import java.lang.ref.WeakReference
import java.util.Locale

internal class XandrAdAdapter(
    private val baseView: GalviLinBaseView?
) : AdAdapter {

    /**
     * Assigned only in applyParameters; loadAd, updateDebugInfo and the failure callbacks read it,
     * so calling them before setParameters throws UninitializedPropertyAccessException.
     */
    private lateinit var adParameters: AdParameters
    private var baseViewRef: WeakReference<GalviLinBaseView?> = WeakReference(baseView)
    private var contextRef: WeakReference<Context?> = WeakReference(baseViewRef.get()?.context)
    /**
     * The banner is created eagerly at construction, using the base view's context or, when that
     * is null, the context from the service locator.
     */
    private var adViewRef: WeakReference<BannerAdView?>? =
        WeakReference(BannerAdView(contextRef.get() ?: GalviLinServiceLocator.getContext()))
    private var debugInfo: GalviLinBannerDebugInfo? = null
    private var loadListener: GalviLinBase.AdLoadListener? = null
    private var waterfallListener: AdAdapter.AdWaterfallListener? = null
    private var loadedCallback: (() -> Unit)? = null
    /**
     * Also created only in applyParameters, so onDestroy or any load callback before setParameters
     * throws.
     */
    private lateinit var autoRefreshManager: AutoRefreshManager

    @SuppressLint("SetJavaScriptEnabled")
    private var bannerAdListener: AdListener? = object : AdListener {

        @SuppressLint("JavascriptInterface")
        override fun onAdLoaded(adView: AdView?) {
            // For welcome ads, the banner counts as loaded only once the creative's WebView
            // reports ready; the post moves onBannerLoaded onto the main thread whichever thread
            // onReady calls back on.
            if (baseViewRef.get()?.welcomeAd == true) {
                adView?.findWebView()?.onReady {
                    Handler(Looper.getMainLooper()).post { onBannerLoaded() }
                }
            } else {
                onBannerLoaded()
            }
        }

        @SuppressLint("InflateParams")
        override fun onAdLoaded(nativeAdResponse: NativeAdResponse?) {
            // The native path reports adLoaded directly and never invokes loadedCallback, unlike
            // onBannerLoaded.
            Logger.instance.logDebug("Xandr Adapter: Native Ad Loaded")

            // Each refresh tick reloads the banner
            autoRefreshManager.startAutoRefresh { adViewRef?.get()?.loadAd() }

            updateDebugInfo(adView = adViewRef?.get(), nativeAdResponse = nativeAdResponse)
            val callerView = baseViewRef.get()
            callerView?.let { loadListener?.adLoaded(it) }
        }

        override fun onAdRequestFailed(adView: AdView?, resultCode: ResultCode?) {
            // Refresh is restarted even on failure, so a later tick reloads the banner; the
            // waterfall is then marked finished and loadingTriggered is reset.
            Logger.instance.logError(
                "Xandr Adapter: Banner load failed: ${resultCode?.message}"
            )

            // Each refresh tick reloads the banner
            autoRefreshManager.startAutoRefresh { adViewRef?.get()?.loadAd() }

            // A no-fill result goes to adError; any other code, including a null resultCode such
            // as the one loadAd passes for empty sizes, goes to adFailed.
            if (resultCode?.code == ResultCode.UNABLE_TO_FILL) {
                loadListener?.adError(
                    error = GalviLinError(resultCode.message),
                    willWaterfall = adParameters.willWaterfall,
                    willRefresh = autoRefreshManager.canRefresh()
                )
            } else {
                loadListener?.adFailed(
                    error = GalviLinError(resultCode?.message),
                    willWaterfall = adParameters.willWaterfall,
                    willRefresh = autoRefreshManager.canRefresh()
                )
            }
            waterfallListener?.onWaterfallFinished()

            updateDebugInfo(
                adView = adView,
                errorMessage = resultCode?.message
            )
            baseViewRef.get()?.loadingTriggered = false
        }

        override fun onAdClicked(adView: AdView?) {
            Logger.instance.logDebug("Xandr Adapter: Ad Clicked without Url")
        }

        override fun onAdClicked(adView: AdView?, clickUrl: String?) {
            Logger.instance.logDebug("Xandr Adapter: Ad Loaded with Url: $clickUrl")
        }

        override fun onAdExpanded(adView: AdView?) {
            Logger.instance.logDebug("Xandr Adapter: Ad Expanded")
        }

        override fun onAdCollapsed(adView: AdView?) {
            Logger.instance.logDebug("Xandr Adapter: Ad Collapsed")
        }

        override fun onAdImpression(adView: AdView?) = Unit

        override fun onLazyAdLoaded(adView: AdView?) {
            Logger.instance.logDebug("Xandr Adapter: Ad onLazyAdLoaded")
        }
    }

    /**
     * Each entry is lowercased and split on "x", taking the first and last parts: "320X50" gives
     * AdSize(320, 50), "300" gives AdSize(300, 300), and a non-numeric part becomes 0.
     */
    private fun parseSizes(sizes: List<String>): ArrayList<AdSize> {
        val adSizes = arrayListOf<AdSize>()
        sizes
            .forEach { size ->
                val parts = size.lowercase(Locale.ROOT).split(Regex("x"))
                adSizes.add(
                    AdSize(
                        parts.first().toIntOrNull() ?: 0,
                        parts.last().toIntOrNull() ?: 0
                    )
                )
            }
        return adSizes
    }

    /**
     * Refresh is scheduled before the callbacks run, so each successful load arms the next tick;
     * loadedCallback fires before the debug info is rebuilt and before the load listener is told.
     */
    private fun onBannerLoaded() {
        // Each refresh tick reloads the banner
        autoRefreshManager.startAutoRefresh { adViewRef?.get()?.loadAd() }
        Logger.instance.logDebug(
            "Xandr Adapter: Banner loaded"
        )
        loadedCallback?.invoke()
        updateDebugInfo(adView = adViewRef?.get())
        baseViewRef.get()?.let { loadListener?.adLoaded(it) }
    }

    /**
     * Rebuilds debugInfo on every call from the stored parameters; width and height fall back to 0
     * when no view is given. A debug button is added only when tracking is allowed and the base
     * view is still alive and is not a welcome ad.
     */
    private fun updateDebugInfo(
        adView: AdView?,
        nativeAdResponse: NativeAdResponse? = null,
        errorMessage: String? = null,
    ) {
        debugInfo =
            adParameters.toGalviLinDebugInfo(
                moduleName = "AppNexus",
                width = adView?.creativeWidth ?: 0,
                height = adView?.creativeHeight ?: 0,
                xandrParams = adView?.adResponseInfo,
                xandrNativeParams = nativeAdResponse?.adResponseInfo,
                errorMessage = errorMessage
            )
        if (GalviLin.isTrackingAllowed()) {
            val callerView = baseViewRef.get()
            if (callerView != null && !callerView.welcomeAd) {
                GalviLinServiceLocator
                    .getGalviLinDebugManager()
                    .addDebugButton(baseViewRef.get(), debugInfo ?: GalviLinBannerDebugInfo())
            }
        }

    }

    /**
     * Must run before loadAd; it is the only place adParameters and autoRefreshManager are
     * assigned.
     */
    private fun applyParameters(adParameters: AdParameters) {
        this.adParameters = adParameters
        val adUnitId = adParameters.adUnitOrMemberId
        val inventoryCode = adParameters.inventoryCode.orEmpty()
        val sizes = adParameters.allSizes
        // Works on a copy with "hasppid" removed, so that key is never sent as a custom keyword;
        // null keywords become an empty map.
        val keywords = adParameters.keywords?.toMutableMap()?.apply {
            remove("hasppid")
        } ?: emptyMap()
        val isNative = adParameters.isNative ?: false

        // Defaults to 30_000 for the interval and -1 for the count when settingsPlacement or the
        // value is missing.
        val interval = adParameters
            .settingsPlacement
            ?.reloadAfter ?: 30_000
        val refreshCount = adParameters
            .settingsPlacement
            ?.reloadMax ?: -1

        autoRefreshManager = AutoRefreshManager(interval, refreshCount)

        // When the SDK is not initialised, the failure is reported here and the method returns
        // before the banner is set up, so no ad listener is attached.
        if (!XandrAd.isInitialised()) {
            Logger.instance.logError("Xandr Adapter: Xandr SDK has not been initialized. Loading aborted.")

            loadListener?.adFailed(
                error = GalviLinError("Xandr SDK has not been initialized. Loading aborted"),
                willWaterfall = adParameters.willWaterfall,
                willRefresh = autoRefreshManager.canRefresh()
            )
            waterfallListener?.onWaterfallFinished()

            updateDebugInfo(
                adView = adViewRef?.get()
            )
            baseViewRef.get()?.loadingTriggered = false
            return
        }

        adViewRef?.get()?.apply {
            clickThroughAction = ANClickThroughAction.OPEN_DEVICE_BROWSER
            // Setting the SDK's own refresh interval to 0 turns it off; reloads come only from
            // autoRefreshManager.
            autoRefreshInterval = 0

            // With consent given, a fixed placement and a 300x250 size are used, and configured
            // sizes and keywords are skipped.
            if (GalviLin.isPrivacyConsentGiven()) {
                placementID = "17058950"
                Logger.instance.logDebug("Xandr Adapter: placementID = 17058950")
                setAdSize(300, 250)
            } else {
                setInventoryCodeAndMemberID(adUnitId?.toIntOrNull() ?: 0, inventoryCode)
                Logger.instance.logDebug("Xandr Adapter: memberId = ${adUnitId?.toIntOrNull() ?: 0}, \ninventoryCode = $inventoryCode")

                // return@apply leaves the whole apply block, so with no sizes neither
                // setAdListener nor the native setup runs; loadAd then reports the empty sizes
                // itself.
                if (sizes.isEmpty()) return@apply
                // A welcome ad requests only 1100x1100 in place of the configured sizes.
                val bannerSizes = parseSizes(
                    sizes = if (baseViewRef.get()?.welcomeAd == true)
                        listOf("1100x1100")
                    else
                        sizes
                )
                adSizes = bannerSizes

                if (keywords.isEmpty()) {
                    Logger.instance.logDebug("Xandr Adapter: Keywords are empty")
                } else {
                    // Only String and List values are sent; values of any other type are skipped
                    // without a log.
                    keywords.forEach { (key: String, value: Any) ->
                        when (value) {
                            is String -> {
                                // A "product" string is split into separate values, each added
                                // under the same key; other strings are added whole.
                                if (key != "product") {
                                    addCustomKeywords(key, value)
                                    Logger.instance.logDebug("Xandr Adapter: Keywords: \nKey = $key, Value = $value")
                                } else {
                                    value.splitToList().forEach { product ->
                                        addCustomKeywords(key, product)
                                    }
                                    Logger.instance.logDebug("Xandr Adapter: Keywords: \nKey = $key, Value = ${value.splitToList()}")
                                }
                            }

                            is List<*> -> {
                                // Non-string list elements are dropped.
                                value.filterIsInstance<String>().forEach {
                                    addCustomKeywords(key, it)
                                }
                                Logger.instance.logDebug("Xandr Adapter: Keywords: \nKey = $key, Value = ${value.filterIsInstance<String>().joinWithoutWhitespace()}")
                            }
                        }
                    }
                }
                Logger.instance.logDebug("Xandr Adapter: sizes = \n${sizes.toNumberedList()}")
            }

            setAdListener(bannerAdListener)

            if (isNative) {
                // Writes the flag back to the stored parameters, which are the same object the
                // caller passed in.
                this@XandrAdAdapter.adParameters.isNative = true
                allowNativeDemand = true
                enableNativeRendering(true)
                Logger.instance.logDebug("Xandr Adapter: nativeDemand = $allowNativeDemand\nnativeRendering = ${isNativeRenderingEnabled()}")
            }
        }
    }

    override fun getView(): View? = adViewRef?.get()

    override fun setParameters(adParameters: AdParameters) = applyParameters(adParameters)

    fun getLoadListener(): GalviLinBase.AdLoadListener? = loadListener

    override fun setAdLoadListener(adLoadListener: GalviLinBase.AdLoadListener?) {
        loadListener = adLoadListener
    }

    override fun setWaterfallListener(waterfallListener: AdAdapter.AdWaterfallListener?) {
        this.waterfallListener = waterfallListener
    }

    fun getWaterfallListener(): AdAdapter.AdWaterfallListener? = waterfallListener

    override fun getDebugInfo(): GalviLinBannerDebugInfo? = debugInfo

    override fun loadAd() {
        // Returns silently here, because applyParameters has already reported the uninitialised
        // SDK.
        if (!XandrAd.isInitialised()) return
        if (adParameters.allSizes.isEmpty()) {
            // Empty sizes are routed through the failure callback with a null result code, so
            // listeners see adFailed and the waterfall ends.
            bannerAdListener?.onAdRequestFailed(adViewRef?.get(), null)
            Logger.instance.logError("Xandr Adapter: Ad loading was interrupted because the list of available sizes is empty")
        } else {
            // loadingTriggered becomes true only if the SDK accepted the request; a collected
            // banner view gives false.
            baseViewRef.get()?.loadingTriggered = adViewRef?.get()?.loadAd() ==  true
            Logger.instance.logDebug("Xandr Adapter: Banner start loading")
        }
    }

    override fun onDestroy() {
        Logger.instance.logDebug("Xandr Adapter: Banner Ad destroyed")
        // Refresh is stopped first so no pending tick reloads a banner that is being torn down.
        autoRefreshManager.stopAutoRefresh()
        // Both the constructor's view and the weak reference's view are cleared.
        baseView?.removeAllViews()
        baseViewRef.get()?.removeAllViews()
        baseViewRef.clear()
        loadedCallback = null
        setAdLoadListener(null)
        setWaterfallListener(null)
        bannerAdListener = null
        contextRef.clear()
        baseViewRef.clear()
    }

    /**
     * Invoked only on the banner path through onBannerLoaded, not when a native ad loads.
     */
    fun setLoadedCallback(callback: (() -> Unit)?) {
        this.loadedCallback = callback
    }

    companion object
}
