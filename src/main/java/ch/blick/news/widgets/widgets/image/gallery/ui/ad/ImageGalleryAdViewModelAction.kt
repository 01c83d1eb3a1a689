/*
 * Actions the ad view model emits for its view to carry out.
 */
package ch.blick.news.widgets.widgets.image.gallery.ui.ad

import ch.blick.news.ads.domain.GalviLin

sealed interface ImageGalleryAdViewModelAction {
    data class LoadAd(val galviLin: GalviLin) : ImageGalleryAdViewModelAction
}
