/*
 * Wraps an internal ad view flagged as a welcome ad inside a FrameLayout. The constructor creates
 * the inner view behind a weak reference, adds it as the child and sets the flag. It then installs
 * callbacks that forward loaded, failed, error and button-click events to the public listeners,
 * with this wrapper as the source. Public methods delegate to the inner view and become no-ops, or
 * return defaults, once release has dropped it.
 */
package ch.valneza.ringieradsdk.external.ads.welcomead

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import ch.valneza.ringieradsdk.external.ads.base.GalviLinView
import ch.valneza.ringieradsdk.external.models.GalviLinBannerDebugInfo
import ch.valneza.ringieradsdk.internal.ads.GalviLinBase
import ch.valneza.ringieradsdk.internal.ads.GalviLinBaseView
import ch.valneza.ringieradsdk.internal.ads.createAdLoadListener
import ch.valneza.ringieradsdk.internal.extensions.createWeakAdView
import java.lang.ref.WeakReference

class GalviLinWelcomeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), GalviLinBase, GalviLinView,
    GalviLinWelcomeAd {

    /**
     * Weak, so only the child list keeps the view alive until release removes it.
     */
    private var adViewRef: WeakReference<GalviLinBaseView>? = null

    init {
        adViewRef = this.createWeakAdView(context = context)
        addView(
            currentAdView(),
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        currentAdView()?.let { adView ->
            adView.welcomeAd = true
            // Callbacks are only forwarded while this view is attached to a window
            adView.adLoadListener = createAdLoadListener {
                setAdLoadedListener {
                    // isAttachedToWindow is read when the event fires, so an event that arrives
                    // while the view is detached is dropped, not held back for later delivery.
                    if (isAttachedToWindow) {
                        welcomeAdLoadListener?.adLoaded(this@GalviLinWelcomeAdView)
                    }
                }
                setAdFailedListener { error, willWaterfall, willRefresh ->
                    if (isAttachedToWindow) {
                        welcomeAdLoadListener?.adFailed(error, willWaterfall, willRefresh)
                    }
                }
                setAdErrorListener { error, willWaterfall, willRefresh ->
                    if (isAttachedToWindow) {
                        welcomeAdLoadListener?.adError(error, willWaterfall, willRefresh)
                    }
                }
                setButtonClickListener { event ->
                    if (isAttachedToWindow) {
                        // The event is passed on as separate action, timestamp and payload values;
                        // payload may be null.
                        welcomeAdClickListener?.invoke(
                            this@GalviLinWelcomeAdView,
                            event.action,
                            event.timestamp,
                            event.payload
                        )
                    }
                }
            }
        }
    }

    private fun currentAdView(): GalviLinBaseView? = adViewRef?.get()

    var welcomeAdClickListener: ((GalviLinWelcomeAdView, String, Long, Map<String, Any>?) -> Unit)? = null

    var welcomeAdLoadListener: GalviLinView.AdLoadListener<GalviLinWelcomeAdView>? =
        null

    override fun loadAd(placementOrAlias: String, category: String, sizes: List<String>) {
        currentAdView()?.loadAd(
            placementOrAlias = placementOrAlias,
            category = category,
            sizes = sizes
        )
    }

    /**
     * Once released, an empty default object comes back instead of null.
     */
    fun getDebugInfo(): GalviLinBannerDebugInfo = currentAdView()?.debugInfo ?: GalviLinBannerDebugInfo()

    fun addKeyword(keyword: String, value: String) {
        currentAdView()?.addKeyword(keyword = keyword, value = value)
    }

    fun destroy() = release()

    fun setNeighboringContentUrls(urls: List<String>) {
        currentAdView()?.setNeighboringContentUrls(urls)
    }

    private fun release() {
        // The inner view is destroyed first, then detached, and the reference is cleared and
        // nulled, so every later call takes the null branch.
        currentAdView()?.destroy()
        removeAllViews()
        (parent as? ViewGroup)?.removeView(currentAdView())
        welcomeAdClickListener = null
        adViewRef?.clear()
        adViewRef = null
    }
}
