/*
 * Feeds a GalviLin request into a banner view: both keyword maps first, then loadAd with slot code
 * and channel.
 */
package ch.blick.news.ads.extensions

import ch.blick.news.ads.domain.GalviLin
import ch.valneza.ringieradsdk.external.ads.banner.GalviLinBannerView

fun GalviLinBannerView.applyGalviLin(galviLin: GalviLin) {
    addKeywords(galviLin.targetingKeywordsMap)
    addKeywordsWithList(galviLin.targetingKeywordsListMap)
    loadAd(galviLin.slotCode, galviLin.channel)
}
