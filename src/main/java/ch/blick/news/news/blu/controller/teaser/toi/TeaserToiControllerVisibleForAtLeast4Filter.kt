package ch.blick.news.news.blu.controller.teaser.toi

import app.support.AppHelpers
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel

object TeaserToiControllerVisibleForAtLeast4Filter: Function1<AttachStateChangedEvent<TeaserToiViewModel>, Boolean>
{
    /**
     * Whatever AppHelpers.readAttachFlag returns decides it; rejected events never reach the
     * mapping step.
     */
    override fun invoke(event: AttachStateChangedEvent<TeaserToiViewModel>): Boolean
        = AppHelpers.readAttachFlag(event, "it")
}
