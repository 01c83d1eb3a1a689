package ch.blick.news.widgets.widgets.ads.brandstudio.event

import ch.blick.news.widgets.widgets.ads.brandstudio.ui.AdBrandStudioViewModel

/**
 * Event which indicates that an advertisement was clicked.
 *
 * @param viewModel the [AdBrandStudioViewModel] which was involved in this particular event.
 */
data class AdBrandStudioClickEvent(
        val viewModel: AdBrandStudioViewModel
) : AdBrandStudioEvent
