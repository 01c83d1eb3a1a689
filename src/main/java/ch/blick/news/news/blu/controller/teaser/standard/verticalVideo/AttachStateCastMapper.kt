/*
 * Casts recycler view events, already passed through VisibleViewModelFilter in the controller, to
 * attach state events of vertical video teaser view models.
 */
package ch.blick.news.news.blu.controller.teaser.standard.verticalVideo

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoViewModel

/**
 * At runtime only the raw event type is checked, because the type argument is erased.
 */
internal object AttachStateCastMapper : (RecyclerViewEvent) -> AttachStateChangedEvent<TeaserStandardVerticalVideoViewModel> {
    // This cast will never fail because of the previous filtering
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(it: RecyclerViewEvent) = it as AttachStateChangedEvent<TeaserStandardVerticalVideoViewModel>
}
