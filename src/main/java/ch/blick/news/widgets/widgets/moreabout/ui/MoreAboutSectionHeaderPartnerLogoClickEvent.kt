/*
 * Widget event holding a MoreAboutViewModel; its equality follows that view model's equality.
 */
package ch.blick.news.widgets.widgets.moreabout.ui

data class MoreAboutSectionHeaderPartnerLogoClickEvent(
    val viewModel: MoreAboutViewModel
) : MoreAboutEvent
