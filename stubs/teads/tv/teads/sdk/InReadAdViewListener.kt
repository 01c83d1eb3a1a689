// Stand-in for the Teads SDK (tv.teads.sdk.android:sdk), which is not served: only what the app calls.
package tv.teads.sdk

import tv.teads.sdk.renderer.InReadAdView

/**
 * Events of one in-read ad request.
 */
interface InReadAdViewListener {
    fun onAdReceived(ad: InReadAdView, adRatio: AdRatio)

    fun onAdRatioUpdate(adRatio: AdRatio)

    fun onFailToReceiveAd(failReason: String)

    fun onAdError(code: Int, description: String)

    fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView)

    fun onAdClicked() = Unit

    fun onAdClosed() = Unit

    fun onAdImpression() = Unit

    fun onAdExpandedToFullscreen() = Unit

    fun onAdCollapsedFromFullscreen() = Unit
}
