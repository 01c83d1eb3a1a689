package ch.blick.news.ads.extensions

import ch.blick.news.ads.domain.GalviLin
import ch.valneza.ringieradsdk.external.ads.banner.GalviLinBannerView

/**
 * Both targeting maps are applied first, then the slot code and channel.
 */
fun GalviLinBannerView.applyGalviLin(galviLin: GalviLin) {
    g(galviLin.targetingKeywordsMap)
    h(galviLin.targetingKeywordsListMap)
    b(galviLin.slotCode, galviLin.channel)
}
