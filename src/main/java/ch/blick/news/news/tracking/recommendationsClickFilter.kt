/*
 * Predicate that is true only when a tracking wrapper's inner event is a recommendations click,
 * applying the caster's test but leaving the wrapper's type as is.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerRecommendationsClickEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

internal object recommendationsClickFilter : (SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>) -> Boolean {
    override fun invoke(
        seldaToPlayerEvent: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>,
    ): Boolean {
        // Subtypes of the recommendations click event also satisfy this check.
        return seldaToPlayerEvent.seldaToPlayerEvent is SeldaToPlayerRecommendationsClickEvent
    }
}
