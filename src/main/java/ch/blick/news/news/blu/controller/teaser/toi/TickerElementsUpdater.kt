/*
 * Hands each list of ticker posts to updateTicker on the single TeaserToiViewModel supplied when
 * this object was built.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel

internal class TickerElementsUpdater(private val controller: TeaserToiViewModel) : (List<TeaserToiViewModel.TickerPost>) -> Unit {

    override fun invoke(it: List<TeaserToiViewModel.TickerPost>) = controller.updateTicker(it)
}
