/*
 * Wraps the dispatcher's mapping from a SeldaTo player event to a tracking event, so that callers
 * can invoke this object like a function.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent
import ch.blick.news.widgets.widgets.video.player.event.VideoPlayerEvent.SeldaToEvent

internal class TrackingEventMapper(
    private val receiver: VideoPlayerTrackingEventDispatcher
) {

    operator fun invoke(seldaToEvent: SeldaToEvent): SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent> =
        receiver.mapToSeldaToPlayerTrackingEvent(seldaToEvent)
}
