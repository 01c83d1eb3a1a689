/*
 * Builds a tile view model that pairs one carousel tile with the subject its click events are
 * pushed into.
 */
package ch.blick.news.widgets.widgets.linkCarousel.factory

import ch.blick.news.widgets.domain.entity.LinkCarouselModel
import ch.blick.news.widgets.widgets.linkCarousel.ui.tile.LinkCarouselTileEvent
import ch.blick.news.widgets.widgets.linkCarousel.ui.tile.LinkCarouselTileViewModel

import io.reactivex.subjects.Subject

class LinkCarouselTileViewModelFactory {

    /**
     * Each call returns a new instance, and tiles given the same subject all emit into it.
     */
    fun create(
        eventSubject: Subject<in LinkCarouselTileEvent>,
        model: LinkCarouselModel.Tile,
    ): LinkCarouselTileViewModel =
        LinkCarouselTileViewModel(
            eventSubject = eventSubject,
            model = model,
        )
}
