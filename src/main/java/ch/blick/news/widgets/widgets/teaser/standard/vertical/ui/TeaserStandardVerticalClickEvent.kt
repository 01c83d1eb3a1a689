package ch.blick.news.widgets.widgets.teaser.standard.vertical.ui

/**
 * Sent out when a user clicks on the [TeaserStandardVerticalView].
 *
 * @property viewModel The [TeaserStandardVerticalViewModel] that sent the event.
 */
data class TeaserStandardVerticalClickEvent(
    val viewModel: TeaserStandardVerticalViewModel
) : TeaserStandardVerticalEvent
