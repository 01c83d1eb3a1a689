/*
 * Unwraps the view model from an event that DebouncedViewModelFlattener has already debounced and
 * kept as attached, which feeds the impression and offer id streams.
 */
package ch.blick.news.news.blu.controller.teaser.standard.verticalVideo

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoViewModel

internal object AttachStateModelMapper : (AttachStateChangedEvent<TeaserStandardVerticalVideoViewModel>) -> TeaserStandardVerticalVideoViewModel {
    override operator fun invoke(it: AttachStateChangedEvent<TeaserStandardVerticalVideoViewModel>) = it.item
}
