package ch.valneza.ringieradsdk.internal.interstitial

import ch.valneza.ringieradsdk.internal.extensions.addSafely
import ch.valneza.ringieradsdk.internal.extensions.forEachSnapshot
import ch.valneza.ringieradsdk.internal.extensions.removeSafely
import ch.valneza.ringieradsdk.internal.utils.baselistener.BaseListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

/**
 * Manager for routing interstitial ad loading events (success and failure)
 * to registered [GalviLinInterstitialLoadingCallback] listeners.
 */
object InterstitialLoadingListenerManager :
    BaseListener<GalviLinInterstitialLoadingCallback> {

    /**
     * Backed by a set, so a listener added twice is stored and notified once.
     */
    private val listeners = mutableSetOf<GalviLinInterstitialLoadingCallback>()

    /**
     * This is a process-wide object, so a listener stays registered until removeListener is
     * called.
     */
    fun addListener(listener: GalviLinInterstitialLoadingCallback) {
        getListeners().addSafely(this, listener)
    }

    fun getListeners(): MutableSet<GalviLinInterstitialLoadingCallback> =
        listeners

    /**
     * Notifies all listeners when an interstitial ad loading attempt fails.
     *
     * @param error The [LoadAdError] describing the failure reason.
     */
    fun onAdLoadFailed(error: LoadAdError) {
        // Every registered listener receives the same LoadAdError.
        getListeners().forEachSnapshot(this) { listener ->
            listener.onLoadFailed(error)
        }
    }

    /**
     * Notifies all listeners when an interstitial ad is successfully loaded.
     *
     * @param interstitialAd The successfully loaded [AdManagerInterstitialAd].
     */
    fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
        getListeners().forEachSnapshot(this) { listener ->
            listener.onLoadSucceeded(interstitialAd)
        }
    }

    fun removeListener(listener: GalviLinInterstitialLoadingCallback) {
        getListeners().removeSafely(this, listener)
    }
}
