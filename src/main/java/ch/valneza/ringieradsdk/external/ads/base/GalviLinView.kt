/*
 * Callback contract for the ad views; T lets adLoaded hand back the concrete view type.
 */
package ch.valneza.ringieradsdk.external.ads.base

import ch.valneza.ringieradsdk.external.error.GalviLinError

interface GalviLinView {
    interface AdLoadListener<T : GalviLinView> {
        fun adFailed(error: GalviLinError, willWaterfall: Boolean, willRefresh: Boolean)
        fun adError(error: GalviLinError, willWaterfall: Boolean, willRefresh: Boolean)
        fun adLoaded(adView: T)
    }
}
