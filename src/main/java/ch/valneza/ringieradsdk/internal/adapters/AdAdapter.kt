package ch.valneza.ringieradsdk.internal.adapters

import android.view.View

import ch.valneza.ringieradsdk.external.models.GalviLinBannerDebugInfo
import ch.valneza.ringieradsdk.internal.ads.GalviLinBase
import ch.valneza.ringieradsdk.internal.data.entities.models.AdParameters

/**
 * A common interface for all ad providers.
 */
internal interface AdAdapter {
    fun loadAd()
    fun getView(): View?
    fun getDebugInfo(): GalviLinBannerDebugInfo?
    fun onDestroy()
    fun setParameters(parameters: AdParameters)
    fun setAdLoadListener(listener: GalviLinBase.AdLoadListener?)
    fun setWaterfallListener(listener: AdWaterfallListener?)

    /** Defines a common callback for all ad types. */
    interface AdWaterfallListener {
        fun onWaterfallFinished()
    }

    companion object
}
