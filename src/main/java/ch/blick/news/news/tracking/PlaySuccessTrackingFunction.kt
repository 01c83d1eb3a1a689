package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFirstFrameEvent

/**
 * Passes each first-frame tracking event to the receiver's trackPlayerFirstFrame.
 */
private class PlaySuccessTrackingFunction(receiver: VideoPlayerTrackingEventDispatcher) :
    (
        VideoPlayerTrackingEventDispatcher
        .SeldaToPlayerTrackingEvent<SeldaToPlayerFirstFrameEvent>
    ) -> Unit by receiver::trackPlayerFirstFrame
