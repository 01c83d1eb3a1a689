/*
 * Defines the click event that carries the clicked horizontal teaser's view model.
 */
package ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui

data class TeaserStandardHorizontalClickEvent(val viewModel: TeaserStandardHorizontalViewModel) : TeaserStandardHorizontalEvent
