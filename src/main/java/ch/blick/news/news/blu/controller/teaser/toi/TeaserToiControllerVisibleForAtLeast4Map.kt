/*
 * Unwraps the teaser view model from an attach-state event, as the final step of the debounced
 * per-group pipeline.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel

object TeaserToiControllerVisibleForAtLeast4Map: Function1<AttachStateChangedEvent<TeaserToiViewModel>, TeaserToiViewModel>
{
    override fun invoke(it: AttachStateChangedEvent<TeaserToiViewModel>): TeaserToiViewModel
        = it.item
}
