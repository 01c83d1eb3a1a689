package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerAdEndedEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

/**
 * Predicate over tracking events that is true only when the wrapped player event is an ad-ended
 * event, and false for all others.
 */
object AdEndedEventFilter :
    (
        SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>
    ) -> Boolean by {
    it.seldaToPlayerEvent is SeldaToPlayerAdEndedEvent
}
