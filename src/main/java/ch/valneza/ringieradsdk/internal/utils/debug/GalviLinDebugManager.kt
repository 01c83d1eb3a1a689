package ch.valneza.ringieradsdk.internal.utils.debug

import ch.valneza.ringieradsdk.external.models.GalviLinBannerDebugInfo
import ch.valneza.ringieradsdk.internal.ads.GalviLinBaseView

/**
 * [GalviLinDebugManager] - ad debugging tool manager
 *
 * Implement this interface in case of need to manage tools for debugging banners
 */
internal interface GalviLinDebugManager {

    /**
     * Add debug button on provided [adBannerView]
     * @param adBannerView [GalviLinBaseView] for adding debug button
     * @param galviLinBannerDebugInfo [GalviLinBannerDebugInfo]
     */
    fun addDebugButton(adBannerView: GalviLinBaseView?, galviLinBannerDebugInfo: GalviLinBannerDebugInfo)
}
