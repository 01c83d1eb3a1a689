/*
 * Predicate over one teaser view model that returns whatever the controller's
 * isFooterVisibleWithPlayer reports for it.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel

internal class VideoStartChecker(private val controller: TeaserToiController) : (TeaserToiViewModel) -> Boolean {

    override fun invoke(it: TeaserToiViewModel) = controller.isFooterVisibleWithPlayer(it)

}
