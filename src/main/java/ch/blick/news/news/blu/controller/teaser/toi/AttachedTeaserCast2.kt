/*
 * Narrows a RecyclerViewEvent to an attach-state event whose item is typed as TeaserToiViewModel.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel

object AttachedTeaserCast2 : (RecyclerViewEvent) -> AttachStateChangedEvent<TeaserToiViewModel> {
    /**
     * The type argument is erased, so only AttachStateChangedEvent is checked here; a mismatched
     * item fails later, where it is used.
     */
    override fun invoke(it: RecyclerViewEvent) = it as AttachStateChangedEvent<TeaserToiViewModel>
}
