/*
 * Passes only attach events; because it runs after the debounce, it drops view models whose latest
 * event in the 400 ms quiet period was a detach.
 */
package ch.blick.news.news.blu.controller.teaser.standard.verticalVideo

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoViewModel

internal object AttachStateViewModelFilter : (AttachStateChangedEvent<TeaserStandardVerticalVideoViewModel>) -> Boolean {
    override operator fun invoke(it: AttachStateChangedEvent<TeaserStandardVerticalVideoViewModel>) = it.isAttached
}
