/*
 * Converts a progress tracking event into a ProgressEventWithPercentsWatched by delegating each
 * call to the given dispatcher's toProgressEventWithPercentsWatched, so the result depends
 * entirely on that dispatcher.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerProgressEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.ProgressEventWithPercentsWatched

private class ProgressEventMapper(receiver: VideoPlayerTrackingEventDispatcher) :
    (
        VideoPlayerTrackingEventDispatcher
        .SeldaToPlayerTrackingEvent<SeldaToPlayerProgressEvent>
    ) -> ProgressEventWithPercentsWatched by receiver::toProgressEventWithPercentsWatched
