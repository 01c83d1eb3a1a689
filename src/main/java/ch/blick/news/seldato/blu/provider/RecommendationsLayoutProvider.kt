/*
 * Builds the recommendations overlay layout from the player mode. Fullscreen centers the carousel
 * and offsets the close button by the total controls height. Every other mode puts the carousel at
 * the bottom with no offset.
 */
package ch.blick.news.seldato.blu.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.seldato.R
import ch.blick.news.seldato.model.PlayerMode
import ch.blick.news.seldato.ui.recommendations.RecommendationsView

class RecommendationsLayoutProvider(
        private val resourcesProvider: ResourcesProvider
) {

    /**
     * The close button margin uses the carousel offset value, so both change together.
     */
    fun getLayout(playerMode: PlayerMode): RecommendationsView.Layout = RecommendationsView.Layout(
            carouselPosition = getCarouselPosition(playerMode),
            closeButtonMarginPx = getCarouselOffset(playerMode)
    )

    @VisibleForTesting
    internal fun getCarouselPosition(playerMode: PlayerMode): RecommendationsView.CarouselPosition = when (playerMode) {
        PlayerMode.FLOATING,
        PlayerMode.INLINE,
        PlayerMode.PIP -> RecommendationsView.CarouselPosition.BOTTOM
        PlayerMode.FULLSCREEN -> RecommendationsView.CarouselPosition.CENTER
    }

    @VisibleForTesting
    internal fun getCarouselOffset(playerMode: PlayerMode): Int = when (playerMode) {
        PlayerMode.FLOATING,
        PlayerMode.INLINE,
        PlayerMode.PIP -> 0
        // A missing dimension falls back to 0, the same value the other modes use.
        PlayerMode.FULLSCREEN -> (resourcesProvider.getDimension(R.dimen.seldato_controls_height_total) ?: 0)
    }
}
