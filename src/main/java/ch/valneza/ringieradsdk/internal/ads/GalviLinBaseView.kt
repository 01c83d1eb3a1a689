/*
 * Hosts one ad in a FrameLayout, backed by an AdController that each instance builds at
 * construction. loadAd does its work on the main thread. It hands keywords, page type, sizes and
 * neighboring URLs to the controller, then either loads at once or waits until the view is close
 * enough on screen, and finally attaches the controller's ad view. Each refresh from the
 * controller repeats the lazy-loading step. After destroy, every controller call is skipped.
 */
package ch.valneza.ringieradsdk.internal.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import ch.valneza.ringieradsdk.external.models.GalviLinBannerDebugInfo
import ch.valneza.ringieradsdk.internal.ads.GalviLinBase.AdLoadListener
import ch.valneza.ringieradsdk.internal.controllers.AdController
import ch.valneza.ringieradsdk.internal.controllers.AdControllerListener
import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import ch.valneza.ringieradsdk.internal.extensions.adjustHeightIfClipped
import ch.valneza.ringieradsdk.internal.extensions.findScrollParent
import ch.valneza.ringieradsdk.internal.misc.Logger
import java.lang.ref.WeakReference

internal class GalviLinBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), GalviLinBase {

    /**
     * Every use goes through get(), so calls are skipped once destroy() has cleared the reference.
     */
    private var controllerRef: WeakReference<AdController>? = null
    /**
     * Keeps the controller strongly reachable. Otherwise the WeakReference would be its only
     * reference, and garbage collection could make every get() return null. It is cleared only in
     * destroy.
     */
    private var strongController: AdController? = null
    private var handler: Handler? = null
    private var pollingRunnable: Runnable? = null
    /**
     * Read when the posted loadAd block runs, so a value set before that point is passed to
     * initAd.
     */
    private var neighboringContentUrls: List<String>? = null
    internal var lastPosition = 0
    /**
     * Forwarded to the controller before it is stored. If the controller is already gone, the
     * value is only kept here.
     */
    internal var adLoadListener: AdLoadListener? = null
        set(value) {
            controllerRef?.get()?.setAdLoadListener(value)
            field = value
        }
    /**
     * Set to true only in the Xandr path of displayAdIfReady, once its callback fires.
     */
    var loadingTriggered = false
        internal set

    var welcomeAd = false
        internal set

    /**
     * Values are either String or List<String>. A repeated key overwrites the earlier value.
     */
    private val keywords = mutableMapOf<String, Any>()

    init {
        initController()
    }

    /**
     * Replaces any current children with the controller's ad view. It does nothing when there is
     * no controller or no view.
     */
    private fun attachAdView() {
        controllerRef?.get()?.getAdView()?.let { view ->
            if (childCount > 0) {
                removeAllViews()
            }
            addView(view)
        }
    }

    private fun initController() {
        // The controller gets its dependencies from GalviLinServiceLocator and a reference back to
        // this view.
        controllerRef = WeakReference(
            AdController(
                asyncManager = GalviLinServiceLocator.getAsyncManager(),
                tagManagerConfigProvider = GalviLinServiceLocator.getTagManagerConfigProvider(),
                keywordsProvider = GalviLinServiceLocator.getKeywordsProvider(),
                sizesManager = GalviLinServiceLocator.getGalviLinSizesManager(),
                posCounterManager = GalviLinServiceLocator.getPosCounterManager(),
                initializerManager = GalviLinServiceLocator.getInitializerManager(),
                ppidManager = GalviLinServiceLocator.getPpidManager(),
                audienzzManager = GalviLinServiceLocator.getAudienzzManager(),
                baseView = this@GalviLinBaseView,
            ).also { strongController = it },
        )
    }

    // Re-checks every 100 ms until the view is within the lazy-loading offset, then loads the ad.
    private fun startVisibilityPolling(offset: Int) {
        removeAllViews()

        // This runs while handler still points at the previous Handler, so a polling loop already
        // in progress is stopped before the Handler is replaced.
        pollingRunnable?.let { handler?.removeCallbacks(it) }
        handler = Handler(Looper.getMainLooper())
        pollingRunnable = object : Runnable {
            override fun run() {
                // Once this reports true, the ad is loaded and shown. While it reports false, the
                // check is posted again.
                val adjusted = this@GalviLinBaseView.adjustHeightIfClipped(offset)
                if (adjusted) {
                    controllerRef?.get()?.loadAd()
                    handler?.removeCallbacks(this)
                    displayAdIfReady()
                } else {
                    handler?.postDelayed(this, 100)
                }
            }
        }
        // The first check is posted without delay, so a view that is already close enough loads on
        // the next main-loop turn.
        handler?.post(pollingRunnable!!)
    }

    private fun scheduleLazyLoading() {
        // Returns without loading anything when the controller is gone or provides no lazy-loading
        // config.
        val lazyLoading = controllerRef?.get()?.getLazyLoading() ?: return
        // Polling is used only when lazy loading is enabled and a scroll parent exists. Otherwise,
        // for example when the view is not in a scrolling container, the ad loads immediately.
        if (lazyLoading.enabled && findScrollParent() != null) {
            startVisibilityPolling(lazyLoading.offset ?: 0)
        } else {
            controllerRef?.get()?.loadAd()
            displayAdIfReady()
        }
    }

    private fun setRefreshListener() {
        controllerRef?.get()?.let { controller ->
            controller.refreshListener = object : AdControllerListener.AdRefreshListener {
                // A refresh clears the shown ad and goes through lazy loading again, so the new ad
                // also waits for visibility when polling applies.
                override fun onRefresh() {
                    removeAllViews()
                    scheduleLazyLoading()
                }
            }
        }
    }

    private fun displayAdIfReady() {
        // For a Xandr adapter, attaching waits for the controller's callback. Other adapters
        // attach the view right away.
        if (controllerRef?.get()?.isXandrAdapter() == true) {
            controllerRef?.get()?.attachXandrCallback {
                loadingTriggered = true
                attachAdView()
            }
        } else {
            attachAdView()
        }
    }

    override fun loadAd(placementOrAlias: String, category: String, sizes: List<String>) {
        // Posted to the main looper, so view changes and controller setup run on the UI thread
        // even if loadAd is called from another thread.
        Handler(Looper.getMainLooper()).post {
            removeAllViews()

            // The page type keyword is matched case-insensitively.
            val pageTypeKey = keywords.keys
                .firstOrNull { it.lowercase() == "pagetype".lowercase() }

            // A list value, or no matching key, yields null. The log line then omits pageType.
            val pageType = keywords[pageTypeKey ?: "pagetype"] as? String

            Logger.logDebug(
                "Init Ad: Init ad config for channel = $category, placement = $placementOrAlias" +
                    if (!pageType.isNullOrEmpty()) " and pageType = $pageType" else "",
            )
            controllerRef?.get()?.initAd(
                placementOrAlias = placementOrAlias,
                category = category,
                keywords = keywords,
                neighboringContentUrls = neighboringContentUrls,
                pageType = pageType,
                userSizes = sizes,
            )

            // The refresh listener is installed only after the first load has been scheduled.
            scheduleLazyLoading()
            setRefreshListener()
        }
    }

    /**
     * Returns an empty GalviLinBannerDebugInfo when the controller is gone.
     */
    val debugInfo: GalviLinBannerDebugInfo
        get() = controllerRef?.get()?.getDebugInfo() ?: GalviLinBannerDebugInfo()

    fun addKeyword(keyword: String, value: String) {
        this.keywords[keyword] = value
    }

    fun addKeywords(keywords: Map<String, String>) {
        this.keywords.putAll(keywords)
    }

    fun addKeywordsWithList(keywords: Map<String, List<String>>) {
        this.keywords.putAll(keywords)
    }

    /**
     * Returns true if the view was removed from a ViewGroup parent or had no parent. It returns
     * false only when the parent is not a ViewGroup.
     */
    fun detachFromParent(): Boolean {
        val parent = this.parent as? ViewGroup
        if (parent != null) {
            parent.removeView(this)
            return true
        }
        return this.parent == null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        controllerRef?.get()?.registerInitializerListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the pending polling check so no visibility check runs while the view is
        // detached.
        pollingRunnable?.let { handler?.removeCallbacks(it) }
        controllerRef?.get()?.unregisterInitializerListener()
    }

    fun setNeighboringContentUrls(urls: List<String>) {
        this.neighboringContentUrls = urls
    }

    /**
     * Delegate lambdas are cleared first. Setting the listener to null then passes null to the
     * controller through the setter while the controller still exists. A second call finds every
     * reference null.
     */
    fun destroy() {
        (adLoadListener as? AdLoadListenerDelegate)?.clearListeners()
        adLoadListener = null

        removeAllViews()
        detachFromParent()

        // The controller is destroyed before both references are dropped, because after the clear
        // it can no longer be reached.
        controllerRef?.get()?.destroy()
        controllerRef?.clear()
        controllerRef = null
        strongController = null

        pollingRunnable?.let { handler?.removeCallbacks(it) }
        pollingRunnable = null

        handler = null
        clearKeywords()
    }

    fun clearKeywords() {
        keywords.clear()
    }

    companion object {
        val jsInterfaceScript: String =
            """
            window.JSInterface = {
                handleButtonClickEvent: function(data) {
                    window.location.href = 'jsinterface://handleButtonClickEvent?data=' + encodeURIComponent(data);
                }
            };
            """.trimIndent()

        /**
         * Height comes before width in the parameters. The script sets the body's CSS width and
         * height in pixels.
         */
        fun buildResizeScript(height: Int, width: Int): String =
            "javascript:(function() { document.body.style.width='${width}px'; document.body.style.height='${height}px'; })();"
    }
}
