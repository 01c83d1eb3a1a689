/*
 * Click event carrying the view model of the tapped vertical-video teaser.
 */
package ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui

internal data class TeaserStandardVerticalVideoClickEvent(val viewModel: TeaserStandardVerticalVideoViewModel) :
    TeaserStandardVerticalVideoEvent
