/*
 * Turns the controller's handleViewModelType into a function value that takes one
 * TeaserToiViewModel.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel

internal class DataLoader(private val controller: TeaserToiController) : (TeaserToiViewModel) -> Unit {

    override fun invoke(it: TeaserToiViewModel) = controller.handleViewModelType(it)
}
