/*
 * Defines the widget events the video carousel emits: a click on one vertical video teaser and a
 * click on the section header partner logo.
 */
package ch.blick.news.widgets.widgets.videocarousel.ui

import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoViewModel

sealed interface VideoCarouselEvent : WidgetEvent {

    /**
     * Carries both the clicked teaser's view model and the carousel's own view model.
     */
    data class ItemClick(
        val clickedViewModel: TeaserStandardVerticalVideoViewModel,
        val viewModel: VideoCarouselViewModel
    ) : VideoCarouselEvent

    data class SectionHeaderPartnerLogoClick(
        val viewModel: VideoCarouselViewModel
    ) : VideoCarouselEvent
}
