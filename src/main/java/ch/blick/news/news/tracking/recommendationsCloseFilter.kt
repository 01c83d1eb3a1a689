/*
 * Predicate that is true when a tracking wrapper holds a recommendations-close event; it runs the
 * caster's test but leaves the wrapper's type unchanged.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerRecommendationsCloseEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

internal object recommendationsCloseFilter : (SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>) -> Boolean {
    override fun invoke(
        seldaToPlayerEvent: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>,
    ): Boolean {
        // An instance test on the inner event, so subclasses of the close event also match.
        return seldaToPlayerEvent.seldaToPlayerEvent is SeldaToPlayerRecommendationsCloseEvent
    }
}
