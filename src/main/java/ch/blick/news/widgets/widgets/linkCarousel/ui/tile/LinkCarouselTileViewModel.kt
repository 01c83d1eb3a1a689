/*
 * Wraps one tile model and an event subject: the view holder layout is derived from the model
 * lazily, and clicks are emitted into the subject as tile click events.
 */
package ch.blick.news.widgets.widgets.linkCarousel.ui.tile

import androidx.annotation.VisibleForTesting

import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.widgets.domain.entity.LinkCarouselModel

import io.reactivex.subjects.Subject

class LinkCarouselTileViewModel(
    private val eventSubject: Subject<in LinkCarouselTileEvent>,
    val model: LinkCarouselModel.Tile,
) {

    /**
     * Built on first access and then cached, so repeated binds reuse the same layout for this
     * instance.
     */
    val layout: LinkCarouselTileViewHolder.Layout by lazy { buildLayout(model) }

    private fun buildLayout(model: LinkCarouselModel.Tile) =
        LinkCarouselTileViewHolder.Layout(
            id = getTileId(model),
            imageSource = getImageSource(model.image),
            title = getTitle(model),
        )

    @VisibleForTesting
    fun getTileId(model: LinkCarouselModel.Tile): String = model.id

    @VisibleForTesting
    fun getImageSource(imageModel: ImageModel): ImageSource {
        // Requests the tile image at medium width with a free aspect ratio.
        return imageModel.toImageSource(ImageRatio.FREE, ImageWidth.IMAGE_MEDIUM)
    }

    @VisibleForTesting
    fun getTitle(model: LinkCarouselModel.Tile): String? = model.title

    fun emitClick() {
        // The event carries this instance, so receivers can read its model.
        eventSubject.onNext(LinkCarouselTileClickEvent(this))
    }
}
