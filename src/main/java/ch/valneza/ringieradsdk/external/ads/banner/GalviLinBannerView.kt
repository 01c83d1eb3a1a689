/*
 * Wraps an internal ad view in a FrameLayout so a host app gets a banner with a small API. The
 * constructor creates the inner view behind a weak reference and adds it as the child. It routes
 * the inner view's load, failure and error callbacks to bannerAdLoadListener, passing this wrapper
 * as the loaded view. Public methods delegate to the inner view and do nothing, or return
 * defaults, once destroy has dropped it.
 */
package ch.valneza.ringieradsdk.external.ads.banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import ch.valneza.ringieradsdk.external.ads.base.GalviLinView
import ch.valneza.ringieradsdk.external.models.GalviLinBannerDebugInfo
import ch.valneza.ringieradsdk.internal.ads.GalviLinBase
import ch.valneza.ringieradsdk.internal.ads.GalviLinBaseView
import ch.valneza.ringieradsdk.internal.ads.createAdLoadListener
import ch.valneza.ringieradsdk.internal.extensions.createWeakAdView
import java.lang.ref.WeakReference

class GalviLinBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), GalviLinBase, GalviLinView {

    /**
     * Weak, so this wrapper does not keep the ad view alive by itself; while it is a child, the
     * view hierarchy holds it, so get() returns it until destroy.
     */
    private var adViewRef: WeakReference<GalviLinBaseView>? = null

    init {
        adViewRef = this.createWeakAdView(context = context)
        // CENTER gravity centers an ad that is narrower than the full-width container.
        addView(currentAdView(), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // The lambdas read bannerAdLoadListener when each event fires, so a listener set after
        // construction still gets events, and a null one drops them.
        currentAdView()?.adLoadListener = createAdLoadListener {
            setAdLoadedListener {
                bannerAdLoadListener?.adLoaded(this@GalviLinBannerView)
            }
            setAdFailedListener { error, willWaterfall, willRefresh ->
                bannerAdLoadListener?.adFailed(error, willWaterfall, willRefresh)
            }
            setAdErrorListener { error, willWaterfall, willRefresh ->
                bannerAdLoadListener?.adError(error, willWaterfall, willRefresh)
            }
        }
    }

    private fun currentAdView(): GalviLinBaseView? = adViewRef?.get()

    var bannerAdLoadListener: GalviLinView.AdLoadListener<GalviLinBannerView>? = null

    override fun loadAd(
        placementOrAlias: String,
        category: String,
        sizes: List<String>
    ) {
        currentAdView()?.loadAd(
            placementOrAlias = placementOrAlias,
            category = category,
            sizes = sizes
        )
    }

    fun addKeywords(keywords: Map<String, String>) {
        currentAdView()?.addKeywords(keywords)
    }

    fun getDebugInfo(): GalviLinBannerDebugInfo {
        // After destroy the reference is null, so an empty default object comes back instead of
        // null.
        return currentAdView()?.debugInfo ?: GalviLinBannerDebugInfo()
    }

    fun addKeywordsWithList(keywords: Map<String, List<String>>) {
        currentAdView()?.addKeywordsWithList(keywords)
    }

    fun isLoadingTriggered(): Boolean {
        // Comparing with true maps a missing view to false.
        return currentAdView()?.loadingTriggered == true
    }

    fun destroy() {
        // Cleared first, so callbacks raised while the inner view tears down reach no client code.
        bannerAdLoadListener = null
        currentAdView()?.destroy()
        removeAllViews()
        (parent as? ViewGroup)?.removeView(currentAdView())
        adViewRef?.clear()
        adViewRef = null
    }

    fun setNeighboringContentUrls(urls: List<String>) {
        currentAdView()?.setNeighboringContentUrls(urls)
    }
}
