/*
 * Casts a RecyclerViewEvent to an attach-state event over TeaserToiViewModel, with the same result
 * as AttachedTeaserCast2.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel

object AttachedTeaserCast4 : (RecyclerViewEvent) -> AttachStateChangedEvent<TeaserToiViewModel> {
    /**
     * The generic argument is unchecked at runtime; a non-attach event throws ClassCastException,
     * while a wrong item type does not.
     */
    override fun invoke(it: RecyclerViewEvent) = it as AttachStateChangedEvent<TeaserToiViewModel>
}
