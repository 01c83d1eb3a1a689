/*
 * Click event for a ToI teaser, carrying the clicked teaser's view model.
 */
package ch.blick.news.widgets.widgets.teaser.toi.ui

data class TeaserToiClickEvent(
    val viewModel: TeaserToiViewModel,
) : TeaserToiEvent
