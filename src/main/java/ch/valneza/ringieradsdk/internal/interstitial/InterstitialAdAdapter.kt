package ch.valneza.ringieradsdk.internal.interstitial

import android.app.Activity
import android.content.Context
import ch.valneza.ringieradsdk.GalviLin
import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.internal.data.entities.models.AdParameters
import ch.valneza.ringieradsdk.internal.misc.Logger
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

/**
 * Loads and holds one interstitial for a category and placement pair. Load results are also
 * routed to the InterstitialLoadingListenerManager listeners.
 */
internal class InterstitialAdAdapter(
    private val context: Context,
    private val adParameters: AdParameters
) {

    var isLoading: Boolean = false
        private set

    var loadedAd: AdManagerInterstitialAd? = null
        private set

    /**
     * The callback gets null on success, or the error's code, message and domain on failure.
     */
    fun load(onResult: (Triple<Int, String, String>?) -> Unit) {
        isLoading = true
        val adUnitId = if (GalviLin.isPrivacyConsentGiven()) {
            InterstitialAdManager.INTERSTITIAL_TEST_AD_UNIT
        } else {
            adParameters.adUnitOrMemberId.orEmpty()
        }
        AdManagerInterstitialAd.load(
            context,
            adUnitId,
            buildRequest(),
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    isLoading = false
                    loadedAd = interstitialAd
                    Logger.logDebug("${InterstitialAdManager.TAG}: interstitial loaded for $adUnitId")
                    InterstitialLoadingListenerManager.onAdLoaded(interstitialAd)
                    onResult(null)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoading = false
                    loadedAd = null
                    Logger.logError("${InterstitialAdManager.TAG}: ${loadAdError.message}")
                    InterstitialLoadingListenerManager.onAdLoadFailed(loadAdError)
                    onResult(Triple(loadAdError.code, loadAdError.message, loadAdError.domain))
                }
            }
        )
    }

    /**
     * Shows the loaded ad once; the ad is handed to the callback and then dropped.
     */
    fun show(activity: Activity, callback: ((AdManagerInterstitialAd?, GalviLinError?) -> Unit)?) {
        val ad = loadedAd
        if (ad == null) {
            callback?.invoke(null, GalviLinError(message = "ad still loading."))
            return
        }
        ad.show(activity)
        loadedAd = null
        callback?.invoke(ad, null)
    }

    fun reset() {
        isLoading = false
        loadedAd?.fullScreenContentCallback = null
        loadedAd = null
    }

    private fun buildRequest(): AdManagerAdRequest =
        AdManagerAdRequest.Builder().apply {
            // Only String and list-of-String keywords are sent as custom targeting.
            adParameters.keywords?.forEach { (key, value) ->
                when (value) {
                    is String -> addCustomTargeting(key, value)
                    is List<*> -> addCustomTargeting(key, value.filterIsInstance<String>())
                }
            }
            adParameters.ppid?.takeIf { it.isNotEmpty() }?.let { setPublisherProvidedId(it) }
        }.build()
}
