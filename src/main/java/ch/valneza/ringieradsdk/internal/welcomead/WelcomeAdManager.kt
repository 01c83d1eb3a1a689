/*
 * Loads a welcome ad banner, then inserts it at the top of a host layout, either linked to a
 * scrolling view through WelcomeAdAnimator or at a fixed height. loadWelcomeAd builds the banner
 * from a weakly held context, starts the request and marks the state LOADING. A showWelcomeAd call
 * made during loading only stores its targets, and the load listener replays it once the ad
 * arrives. After insertion, a posted task resizes the banner and its WebView content and injects
 * scripts that wire the creative's scroll and close buttons back to this manager.
 * detachViewFromParent tears the load down.
 */
package ch.valneza.ringieradsdk.internal.welcomead

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ScrollView
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.ringieradsdk.external.ads.banner.AdBanner
import ch.valneza.ringieradsdk.external.ads.banner.GalviLinBannerView
import ch.valneza.ringieradsdk.external.error.GalviLinError
import core.AdSdkComponents
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.SdkLogger
import storage.SdkPreferences
import utils.DisplayUtils
import utils.doOnExpression
import utils.findWebView
import welcomead.JavascriptCallbacks
import welcomead.WelcomeAdAnimator
import welcomead.WelcomeAdClickListener
import welcomead.WelcomeAdState
import welcomead.WelcomeAdWebChromeClient

/**
 * heightScaleCoefficient multiplies the banner's pixel height when the welcome ad is resized.
 */
class WelcomeAdManager(
    private val placementId: String,
    private val category: String,
    private val heightScaleCoefficient: Float
) {

    /**
     * Set only while a show call is deferred during loading, so onAdLoaded can replay that call.
     */
    private var currentRootLayout: WeakReference<ViewGroup>? = null
    /**
     * Main-dispatcher scope: lifecycle observers are added and removed here, and the configure
     * callback runs here; SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var weakContext: WeakReference<Context>? = null
    private var welcomeAdResultCallback: ((GalviLinError?) -> Unit)? = null
    private var managerCloseCallback: (() -> Unit)? = null
    private var welcomeAdConfigureCallback: ((GalviLinBannerView) -> Unit)? = null
    /**
     * Sent with the targeting parameters under WELCOME_AD_EOD_KEY when the banner is inserted.
     */
    private var eodNextLoadTime: String? = null
    private var welcomeAdClickListener: WelcomeAdClickListener? = null
    /**
     * LOADING is set at the end of loadWelcomeAd and reset to NONE by every load-listener
     * callback; while it is LOADING, both showWelcomeAd overloads defer instead of inserting.
     */
    private var welcomeAdCurrentState: WelcomeAdState = WelcomeAdState.NONE
    private var welcomeAdAnimator: WeakReference<WelcomeAdAnimator>? = null
    private var currentScrollView: WeakReference<View>? = null
    /**
     * True selects the fixed-height path, where close and scroll clicks only notify the click
     * listener and nothing is animated or detached here.
     */
    private var withoutAnimator: Boolean = false
    /**
     * Kept so a fixed-height show deferred during loading can be replayed with the same height.
     */
    private var height: Int? = null
    /**
     * Registered on the load context when that context is a LifecycleOwner.
     */
    internal val parentLifecycleListener = ParentLifecycleObserver(this)
    internal var welcomeAd: WeakReference<GalviLinBannerView>? = null

    /**
     * Forwards host pause and resume to the banner and runs the full teardown when the host is
     * destroyed.
     */
    internal class ParentLifecycleObserver(
        private val manager: WelcomeAdManager
    ) : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            SdkLogger.debug("WelcomeAdManager: Welcome Ad detached successfully")
            manager.detachViewFromParent()
            super.onDestroy(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            manager.welcomeAd?.get()?.pause()
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            manager.welcomeAd?.get()?.resume()
        }
    }

    private val welcomeAdLoadListener: AdBanner.AdBannerLoadListener = object : AdBanner.AdBannerLoadListener {
        // On an ad error no last-shown time is saved, unlike onAdFailedToLoad.
        override fun onAdError(
            error: GalviLinError,
            willWaterfall: Boolean,
            willRefresh: Boolean
        ) {
            welcomeAdCurrentState = WelcomeAdState.NONE
            welcomeAdResultCallback?.invoke(error)
            detachViewFromParent()
        }

        override fun onAdFailedToLoad(
            error: GalviLinError,
            willWaterfall: Boolean,
            willRefresh: Boolean
        ) {
            welcomeAdCurrentState = WelcomeAdState.NONE
            // Failed loads and successful loads both record the time; only onAdError skips it.
            SdkPreferences.saveLastWelcomeAdTime(System.currentTimeMillis())
            welcomeAdResultCallback?.invoke(error)
            detachViewFromParent()
        }

        override fun onAdLoaded(galviLinBannerView: GalviLinBannerView) {
            // The state is reset before the replay below, so showWelcomeAd does not defer again.
            welcomeAdCurrentState = WelcomeAdState.NONE
            SdkPreferences.saveLastWelcomeAdTime(System.currentTimeMillis())
            // The WebView settings and chrome client must be in place before the button scripts
            // are injected.
            findWebViewAndInjectSettings()
            // A null error tells the caller the load succeeded.
            welcomeAdResultCallback?.invoke(null)
            // Nothing is shown here unless a showWelcomeAd call was deferred while loading.
            currentRootLayout?.get()?.let { rootLayout ->
                if (withoutAnimator) {
                    // On the fixed-height path the stored height, which may be null, is passed on.
                    showWelcomeAd(rootLayout, height, welcomeAdClickListener)
                } else {
                    // If the stored scroll view has been collected, the ad stays loaded but is not
                    // shown.
                    currentScrollView?.get()?.let { scrollView ->
                        showWelcomeAd(rootLayout, scrollView, welcomeAdClickListener)
                    }
                }
            }
        }
    }

    /**
     * Cleared by detachViewFromParent and reassigned by the next loadWelcomeAd.
     */
    private var welcomeAdListener: AdBanner.AdBannerLoadListener? = welcomeAdLoadListener

    /**
     * Scroll-linked display: the banner is inserted and WelcomeAdAnimator ties it to the scroll
     * view; without a prior loadWelcomeAd the call does nothing.
     */
    fun showWelcomeAd(
        rootLayout: ViewGroup,
        scrollView: View,
        listener: WelcomeAdClickListener?
    ) {
        welcomeAdClickListener = listener
        this.withoutAnimator = false
        welcomeAd?.get()?.let { welcomeAdToAttach ->
            if (welcomeAdCurrentState == WelcomeAdState.LOADING) {
                SdkLogger.debug("WelcomeAdManager: Welcome Ad still loading, waiting for the result...")
                currentScrollView = WeakReference(scrollView)
                currentRootLayout = WeakReference(rootLayout)
                return
            }

            // The parent check keeps a second call from inserting the same banner twice.
            if (welcomeAdToAttach.parent == null) {
                AdSdkComponents.targetingProvider().let {
                    // Targeting and insertion need the load context; if it has been collected,
                    // nothing is inserted.
                    weakContext?.get()?.let { context ->
                        val additionalParams = mapOf(
                            WELCOME_AD_EOD_KEY to eodNextLoadTime
                        )
                        it.applyTargeting(welcomeAdToAttach, context, additionalParams)
                        // Index 0 puts the banner ahead of the layout's other children.
                        rootLayout.addView(welcomeAdToAttach, 0)
                        welcomeAdAnimator = WeakReference(WelcomeAdAnimator(welcomeAdToAttach))
                        // Each supported type fills a different position of attachTo, and the
                        // others stay null.
                        when (scrollView) {
                            is ScrollView -> {
                                welcomeAdAnimator?.get()?.attachTo(scrollView)
                            }

                            is NestedScrollView -> {
                                welcomeAdAnimator?.get()?.attachTo(null, scrollView)
                            }

                            is RecyclerView -> {
                                welcomeAdAnimator?.get()?.attachTo(null, null, scrollView)
                            }

                            else -> {
                                SdkLogger.debug("WelcomeAdManager: Unsupported View! View should be a ScrollView, NestedScrollView or RecyclerView")
                                // The banner is taken out of rootLayout again, as no animator can
                                // be bound to it.
                                rootLayout.removeView(welcomeAdToAttach)
                                return
                            }
                        }
                        welcomeAdAnimator?.get()?.start()
                        // Deferred to a later main-thread message; adjustWelcomeAdSize falls back
                        // to the banner's measured height, which is 0 before the view is laid out.
                        android.os.Handler(android.os.Looper.getMainLooper()).post {
                            attachButtonScripts(adjustWelcomeAdSize(welcomeAdToAttach))
                        }
                        SdkLogger.debug("WelcomeAdManager: Welcome Ad inserted successfully")
                    }
                }
            } else {
                SdkLogger.debug("WelcomeAdManager: Welcome Ad already inserted")
            }
        }
    }

    /**
     * Fixed-height display with no animator; a null height makes the resize use the banner's
     * measured height.
     */
    fun showWelcomeAd(
        rootLayout: ViewGroup,
        height: Int?,
        listener: WelcomeAdClickListener?
    ) {
        // Stored before the loading check so that onAdLoaded can pass it back in.
        this.height = height
        welcomeAdClickListener = listener
        this.withoutAnimator = true
        welcomeAd?.get()?.let { welcomeAdToAttach ->
            if (welcomeAdCurrentState == WelcomeAdState.LOADING) {
                SdkLogger.debug("WelcomeAdManager: Welcome Ad still loading, waiting for the result...")
                // Only the root layout is kept; the fixed-height replay needs no scroll view.
                currentRootLayout = WeakReference(rootLayout)
                return
            }

            if (welcomeAdToAttach.parent == null) {
                AdSdkComponents.targetingProvider().let {
                    weakContext?.get()?.let { context ->
                        val additionalParams = mapOf(
                            WELCOME_AD_EOD_KEY to eodNextLoadTime
                        )
                        it.applyTargeting(welcomeAdToAttach, context, additionalParams)
                        rootLayout.addView(welcomeAdToAttach, 0)
                        android.os.Handler(android.os.Looper.getMainLooper()).post {
                            attachButtonScripts(adjustWelcomeAdSize(welcomeAdToAttach, height))
                        }
                        SdkLogger.debug("WelcomeAdManager: Welcome Ad inserted successfully")
                    }
                }
            } else {
                SdkLogger.debug("WelcomeAdManager: Welcome Ad already inserted")
            }
        }
    }

    /**
     * Launched on the main scope because lifecycle observers must be added on the main thread.
     */
    private fun addParentLifecycleObserver(lifecycleOwner: LifecycleOwner?) = scope.launch {
        lifecycleOwner?.lifecycle?.addObserver(parentLifecycleListener)
    }

    /**
     * Scales the chosen height by heightScaleCoefficient, applies it to the banner and reports it
     * to the creative. Example: height 600 px with a coefficient of 1.5 gives 900.0, and the
     * layout height becomes 900. It returns the WebView even when the resize is skipped.
     */
    private fun adjustWelcomeAdSize(welcomeAd: GalviLinBannerView, height: Int? = null): WebView? {
        val webView = welcomeAd.findWebView()
        webView?.run {
            val adBannerHeight = height ?: welcomeAd.height
            val welcomeAdHeight = adBannerHeight * heightScaleCoefficient
            // If the context is gone, return@run skips the resize and both scripts, but the
            // WebView is still returned, so button scripts are still attached.
            val welcomeAdHeightInDp = weakContext?.get()?.let { DisplayUtils.pxToDp(it, welcomeAdHeight) }
                ?: return@run
            val screenWidthInDp = weakContext?.get()?.let { DisplayUtils.screenWidthDp(it) }
                ?: return@run
            welcomeAd.updateLayoutParams<ViewGroup.LayoutParams> {
                this.height = welcomeAdHeight.roundToInt()
            }
            // Tell the ad creative its new size
            evaluateJavascript(
                buildUpdateSizeScript(
                    height = welcomeAdHeightInDp,
                    width = screenWidthInDp
                ),
                JavascriptCallbacks.resultCallback()
            )
            // Sets the page body margin to 0.
            evaluateJavascript(
                UPDATE_MARGIN_WELCOME_AD_SCRIPT,
                JavascriptCallbacks.resultCallback()
            )
        }
        return webView
    }

    /**
     * Each script is passed to doOnExpression with a check for its own button element and is
     * evaluated from that callback, so the scroll and close buttons are handled independently; a
     * null WebView does nothing.
     */
    private fun attachButtonScripts(webView: WebView?) {
        SdkLogger.debug("WelcomeAdManager: The injection of scripts for listening to buttons has begun")
        webView?.let { webViewNotNull ->
            webViewNotNull.doOnExpression(
                expression = "(document.getElementsByClassName('scroll-down')[0] !== undefined)"
            ) {
                SdkLogger.debug("WelcomeAdManager: Scroll button script successfully injected")
                webViewNotNull.evaluateJavascript(
                    SCROLL_BUTTON_WELCOME_AD_SCRIPT,
                    JavascriptCallbacks.resultCallback()
                )
            }
        }
        webView?.let { webViewNotNull ->
            webViewNotNull.doOnExpression(
                expression = "(document.getElementsByClassName('closeBtn-container')[0] !== undefined)"
            ) {
                SdkLogger.debug("WelcomeAdManager: Close button script successfully injected")
                webViewNotNull.evaluateJavascript(
                    CLOSE_BUTTON_WELCOME_AD_SCRIPT,
                    JavascriptCallbacks.resultCallback()
                )
            }
        }
    }

    /**
     * The click listener is always told first; on the animator path the animator's close
     * completion then runs the full detach.
     */
    internal fun onCloseButtonClicked() {
        welcomeAdClickListener?.onCloseClicked()
        if (!withoutAnimator) {
            welcomeAdAnimator?.get()?.close { detachViewFromParent() }
            SdkLogger.debug("WelcomeAdManager: Welcome Ad detached successfully")
        }
    }

    /**
     * On the fixed-height path the manager only notifies the listener and does no scrolling
     * itself.
     */
    internal fun onScrollToArticleClicked() {
        welcomeAdClickListener?.onScrollToArticleClicked()
        if (!withoutAnimator) {
            welcomeAdAnimator?.get()?.scrollToArticle(true)
        }
    }

    /**
     * Removed on the main scope, matching how the observer was added.
     */
    private fun removeParentLifecycleObserver(lifecycleOwner: LifecycleOwner?) = scope.launch {
        lifecycleOwner?.lifecycle?.removeObserver(parentLifecycleListener)
    }

    /**
     * The weak references to the scroll view, root layout and animator are cleared first. The
     * observer removal, banner removal, destroy, callback reset and close notification run only
     * while the load context is still reachable.
     */
    fun detachViewFromParent() {
        welcomeAdListener = null
        currentScrollView?.clear()
        currentScrollView = null
        currentRootLayout?.clear()
        currentRootLayout = null
        welcomeAdAnimator?.clear()
        welcomeAdAnimator = null
        weakContext?.get()?.let { context ->
            if (context is LifecycleOwner) {
                removeParentLifecycleObserver(context)
            }
            weakContext?.clear()
            weakContext = null
            val welcomeAdParent: Any? = welcomeAd?.get()?.parent
            // The parent is checked because the banner may never have been inserted.
            if (welcomeAdParent is ViewGroup) {
                (welcomeAdParent as ViewGroup).removeView(welcomeAd?.get())
            }
            welcomeAd?.get()?.destroy()
            welcomeAd?.clear()
            welcomeAd = null
            height = null
            welcomeAdClickListener = null
            welcomeAdResultCallback = null
            welcomeAdConfigureCallback = null
            welcomeAdAnimator = null
            // The close callback fires at most once per load and is then dropped.
            managerCloseCallback?.let { closeCallback ->
                closeCallback()
                managerCloseCallback = null
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface", "WebViewApiAvailability")
    fun findWebViewAndInjectSettings() {
        welcomeAd?.get()?.findWebView()?.run {
            settings.javaScriptEnabled = true
            settings.displayZoomControls = false
            settings.builtInZoomControls = false
            settings.setSupportZoom(false)
            val previousWebChromeClient = webChromeClient
            val interceptedWebChromeClient = WelcomeAdWebChromeClient(
                existingWebChromeClient = previousWebChromeClient,
                closeButtonClick = { onCloseButtonClicked() },
                scrollButtonClick = { onScrollToArticleClicked() }
            )
            webChromeClient = interceptedWebChromeClient
        }
    }

    /**
     * Starts a new banner load; a call made while a load is running only replaces the stored
     * context and then returns.
     */
    fun loadWelcomeAd(
        context: Context,
        eodNextLoadTime: String? = null,
        result: ((GalviLinError?) -> Unit)? = null,
        configure: ((GalviLinBannerView) -> Unit)? = null,
        closeListener: () -> Unit
    ) {
        // The context is stored before the loading guard, so even an ignored call replaces it.
        weakContext = WeakReference<Context>(context)
        if (welcomeAdCurrentState == WelcomeAdState.LOADING) {
            SdkLogger.debug("WelcomeAdManager: Welcome Ad already loading")
            return
        }
        this.eodNextLoadTime = eodNextLoadTime
        welcomeAdResultCallback = result
        managerCloseCallback = closeListener
        welcomeAdConfigureCallback = configure
        weakContext?.get()?.let { contextVal ->
            welcomeAd = WeakReference(GalviLinBannerView(contextVal))
            if (contextVal is LifecycleOwner) {
                addParentLifecycleObserver(contextVal)
            }
            welcomeAd?.get()?.let {
                // The configure callback runs as a coroutine on the main scope, not inline.
                scope.launch {
                    welcomeAdConfigureCallback?.invoke(it)
                }
            }
            welcomeAd?.get()?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            welcomeAd?.get()?.setupParamsForWelcomeAd(true)
            welcomeAd?.get()?.let {
                it.loadAd(
                    placementId = placementId,
                    adCategory = category
                )
            }
            // The state switches to LOADING and the listener is attached right after loadAd is
            // called.
            welcomeAdCurrentState = WelcomeAdState.LOADING
            welcomeAdListener = welcomeAdLoadListener
            welcomeAd?.get()?.setAdBannerLoadListener(welcomeAdListener)
        }
    }

    /**
     * Stops later results and the configure hook from reaching the caller; the close callback is
     * kept.
     */
    fun resetWelcomeAdResultCallback() {
        welcomeAdResultCallback = null
        welcomeAdConfigureCallback = null
    }

    companion object {
        private const val TAG: String = "WelcomeAdManager"

        internal const val WELCOME_AD_EOD_KEY = "eod_welcome_ad"
        internal const val UPDATE_MARGIN_WELCOME_AD_SCRIPT =
            "javascript:(function() { document.body.style.margin='0'; })();"
        /**
         * The script sets onclick on the first element with class scroll-down so that a click
         * raises an alert with a fixed message. It would throw if the element were absent, which
         * is why attachButtonScripts checks first.
         */
        internal const val SCROLL_BUTTON_WELCOME_AD_SCRIPT =
            "javascript:(function()" +
                    "{var button = document.getElementsByClassName('scroll-down')[0];" +
                    "console.log(\"scroll button script injection process. button =\", button);" +
                    "button.onclick = function() { console.log(\"scroll\"); " +
                    "alert(\"scroll_to_article\"); }})();"
        /**
         * Same pattern as the scroll script, for the first element with class closeBtn-container.
         */
        internal const val CLOSE_BUTTON_WELCOME_AD_SCRIPT =
            "javascript:(function()" +
                    "{var button = document.getElementsByClassName('closeBtn-container')[0];" +
                    "console.log(\"close button script injection process. button =\", button);" +
                    "button.onclick = function() { console.log(\"close\"); " +
                    "alert(\"close_ad\"); }})();"

        /**
         * Width comes first in the call, for example buildUpdateSizeScript(300, 411) gives
         * "updateSize(411,300)".
         */
        fun buildUpdateSizeScript(height: Int, width: Int) =
            "updateSize($width,$height)"
    }
}
