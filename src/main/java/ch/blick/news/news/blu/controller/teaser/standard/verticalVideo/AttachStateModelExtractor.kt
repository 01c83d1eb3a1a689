/*
 * Gives the controller's groupBy its key, the event's view model, so that the attach and detach
 * events of equal view models share one debounced group.
 */
package ch.blick.news.news.blu.controller.teaser.standard.verticalVideo

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoViewModel

internal object AttachStateModelExtractor : (AttachStateChangedEvent<TeaserStandardVerticalVideoViewModel>) -> TeaserStandardVerticalVideoViewModel {
    override operator fun invoke(it: AttachStateChangedEvent<TeaserStandardVerticalVideoViewModel>) = it.item
}
