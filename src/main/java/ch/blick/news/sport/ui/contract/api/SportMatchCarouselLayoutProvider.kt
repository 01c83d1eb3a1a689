/*
 * Supplies the carousel layout for three cases: a list of matches with events, an error, or no
 * input at all.
 */
package ch.blick.news.sport.ui.contract.api

import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatchWithEvent
import ch.blick.news.sport.ui.SportUi
import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselView

interface SportMatchCarouselLayoutProvider {
    fun getMatchCarouselLayout(matchWithEvents: List<SportRelatedMatchWithEvent>): SportMatchCarouselView.CarouselLayout
    /**
     * Lets each SportUi.Error kind, NoData or Network, map to its own layout.
     */
    fun getErrorCarouselLayout(error: SportUi.Error): SportMatchCarouselView.CarouselLayout
    fun getCarouselLayout(): SportMatchCarouselView.CarouselLayout
}
