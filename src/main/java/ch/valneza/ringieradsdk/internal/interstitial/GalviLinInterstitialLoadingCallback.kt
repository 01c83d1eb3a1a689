package ch.valneza.ringieradsdk.internal.interstitial

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

/**
 * Both methods default to no-op bodies, so implementers override only the events they need.
 */
interface GalviLinInterstitialLoadingCallback {

    fun onLoadFailed(error: LoadAdError) = Unit

    /**
     * Called when an ad is loaded.
     *
     * @param interstitialAd The loaded interstitial ad.
     */
    fun onLoadSucceeded(interstitialAd: AdManagerInterstitialAd) = Unit
}
