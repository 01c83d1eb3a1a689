/*
 * Narrows a recycler view event to an attach-state event typed for teaser view models.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel

object TeaserToiControllerVisibleForAtLeast2: Function1<RecyclerViewEvent, AttachStateChangedEvent<TeaserToiViewModel>>
{
    /**
     * Only AttachStateChangedEvent inputs succeed; any other event type makes the cast throw
     * ClassCastException.
     */
    override fun invoke(it: RecyclerViewEvent): AttachStateChangedEvent<TeaserToiViewModel>
        = it as AttachStateChangedEvent<TeaserToiViewModel>
}
