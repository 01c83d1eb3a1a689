package ch.valneza.ringieradsdk.internal.interstitial

import android.app.Activity
import ch.valneza.ringieradsdk.external.error.GalviLinError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

/**
 * Public API for managing interstitial advertisements.
 *
 * This interface defines methods to load, show, and reset interstitial ads.
 */
interface InterstitialAdManager {

    /**
     * Loads an interstitial ad.
     *
     * @param placementOrAlias The key corresponding to the ad placement or alias config.
     * @param category The category of the ad.
     * @param pagetype Optional page type. Can be null.
     * @param customKeywords Optional map of additional key-value pairs (e.g., targeting keywords).
     * @param callback Optional callback with an error (if any) after loading attempt.
     */
    @Throws(InterruptedException::class)
    fun loadInterstitialAd(
        placementOrAlias: String,
        category: String,
        pagetype: String? = null,
        customKeywords: Map<String, Any>?,
        callback: ((GalviLinError?) -> Unit)? = null
    )

    /**
     * Displays a previously loaded interstitial ad.
     *
     * @param activity The current Android activity context.
     * @param placementOrAlias The key corresponding to the ad placement or alias config.
     * @param category The category of the ad.
     * @param pagetype Optional page type. Can be null.
     * @param callback Optional callback providing the loaded ad or an error.
     */
    fun showInterstitialAd(
        activity: Activity,
        placementOrAlias: String,
        category: String,
        pagetype: String? = null,
        callback: ((AdManagerInterstitialAd?, GalviLinError?) -> Unit)? = null
    )

    /**
     * Resets the state of a previously loaded interstitial ad.
     *
     * @param placementOrAlias The key corresponding to the ad placement or alias config.
     * @param category The category of the ad.
     * @param pagetype Optional page type. Can be null.
     */
    fun resetInterstitialAd(
        placementOrAlias: String,
        category: String,
        pagetype: String? = null
    )

    /**
     * Both constants live on the interface's companion, so callers can reach them without an
     * InterstitialAdManagerImpl instance.
     */
    companion object {
        const val TAG = "InterstitialAdManager"
        const val INTERSTITIAL_TEST_AD_UNIT = "ca-app-pub-3940256099942544/1033173712"
    }
}
