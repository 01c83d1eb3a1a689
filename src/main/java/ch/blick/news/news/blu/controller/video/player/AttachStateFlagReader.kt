package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel
import app.support.AppHelpers

/**
 * Reads the attach state flag from a video recycler event.
 */
object AttachStateFlagReader : (AttachStateChangedEvent<VideoPlayerViewModel>) -> Boolean {
    /**
     * Reading is delegated to AppHelpers.readAttachFlag, which gets the event and the fixed string
     * argument "it".
     */
    override fun invoke(event: AttachStateChangedEvent<VideoPlayerViewModel>): Boolean = AppHelpers.readAttachFlag(event, "it")
}
