/*
 * Defines the click event for a commercial TOI teaser, carrying its view model.
 */
package ch.blick.news.widgets.widgets.teaser.toi.commercial.ui

data class TeaserToiCommercialClickEvent(
  val viewModel: TeaserToiCommercialViewModel,
) : TeaserToiCommercialEvent
