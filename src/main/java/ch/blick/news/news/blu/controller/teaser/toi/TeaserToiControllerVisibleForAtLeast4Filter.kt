package ch.blick.news.news.blu.controller.teaser.toi

import outlined.Outlines
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel

object TeaserToiControllerVisibleForAtLeast4Filter: Function1<AttachStateChangedEvent<TeaserToiViewModel>, Boolean>
{
    /**
     * Whatever Outlines.checkAttachEvent returns decides it; rejected events never reach the
     * mapping step.
     */
    override fun invoke(event: AttachStateChangedEvent<TeaserToiViewModel>): Boolean
        = Outlines.checkAttachEvent(event, "it")
}
