/*
 * Turns an attach-state event into the VideoPlayerViewModel it carries; DebouncedAttachedItems
 * applies it after debouncing and filtering each item's events.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

internal object AttachedItemMapper : (AttachStateChangedEvent<VideoPlayerViewModel>) -> VideoPlayerViewModel {
    override fun invoke(event: AttachStateChangedEvent<VideoPlayerViewModel>): VideoPlayerViewModel {
        return event.item
    }
}
