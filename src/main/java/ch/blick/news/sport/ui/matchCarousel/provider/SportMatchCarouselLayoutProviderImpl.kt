/*
 * Implements the carousel layout contract by returning CarouselLayout states: Loading, Error
 * wrapping the given error, or Content holding one match layout per related match. Building the
 * match layouts is delegated to SportMatchLayoutProviderImpl, which is resolved lazily from Koin.
 */
package ch.blick.news.sport.ui.matchCarousel.provider

import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatchWithEvent
import ch.blick.news.sport.ui.SportUi
import ch.blick.news.sport.ui.contract.api.SportMatchCarouselLayoutProvider
import ch.blick.news.sport.ui.match.provider.SportMatchLayoutProviderImpl
import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselView
import org.koin.java.KoinJavaComponent

internal class SportMatchCarouselLayoutProviderImpl : SportMatchCarouselLayoutProvider {

    /**
     * Resolved only when getMatchCarouselLayout first runs. The Loading and Error paths never
     * touch it.
     */
    private val matchLayoutProvider: SportMatchLayoutProviderImpl by
        KoinJavaComponent.inject(SportMatchLayoutProviderImpl::class.java)

    /**
     * Takes no input and returns Loading on every call.
     */
    override fun getCarouselLayout(): SportMatchCarouselView.CarouselLayout =
        SportMatchCarouselView.CarouselLayout.Loading

    override fun getErrorCarouselLayout(error: SportUi.Error): SportMatchCarouselView.CarouselLayout =
        SportMatchCarouselView.CarouselLayout.Error(error)

    /**
     * Keeps the input order. An empty list gives Content with no items, not Error.
     */
    override fun getMatchCarouselLayout(
        matchWithEvents: List<SportRelatedMatchWithEvent>
    ): SportMatchCarouselView.CarouselLayout =
        SportMatchCarouselView.CarouselLayout.Content(matchWithEvents.map { matchLayoutProvider.getMatchLayout(it) })
}
