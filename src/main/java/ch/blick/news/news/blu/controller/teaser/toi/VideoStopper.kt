/*
 * Passes a list of teaser view models straight to the controller's stopRunningTeasers, including
 * an empty list.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel

internal class VideoStopper(private val controller: TeaserToiController) : (List<TeaserToiViewModel>) -> Unit {

    override fun invoke(it: List<TeaserToiViewModel>) = controller.stopRunningTeasers(it)
}
