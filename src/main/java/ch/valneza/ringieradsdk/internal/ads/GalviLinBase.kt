/*
 * Declares the ad-loading contract, which GalviLinBaseView implements, and the listener that
 * reports the outcome, which AdLoadListenerDelegate implements.
 */
package ch.valneza.ringieradsdk.internal.ads

import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.internal.ads.welcomead.WelcomeAdWebInterface

internal interface GalviLinBase {
    fun loadAd(placementOrAlias: String, category: String, sizes: List<String> = listOf())

    interface AdLoadListener {
        fun adLoaded(galviLinBaseView: GalviLinBaseView)

        // adFailed defaults both flags to false, while adError makes callers pass them explicitly.
        fun adFailed(error: GalviLinError, willWaterfall: Boolean = false, willRefresh: Boolean = false)

        fun adError(error: GalviLinError, willWaterfall: Boolean, willRefresh: Boolean)

        fun onButtonClick(event: WelcomeAdWebInterface.ButtonClickPayload)
    }
}
