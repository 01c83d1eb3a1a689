/*
 * Event sent when a video teaser is tapped, carrying its view model.
 */
package ch.blick.news.widgets.widgets.teaser.toivideo.ui

internal data class TeaserToiVideoClickEvent(
    val viewModel: TeaserToiVideoViewModel
) : TeaserToiVideoEvent
