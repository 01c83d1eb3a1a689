/*
 * Click event that carries the HeadLineLeadHeroViewModel it came from.
 */
package ch.blick.news.widgets.widgets.headlinelead.ui.hero

internal data class HeadLineLeadHeroImageCreditLinkClick(
    val viewModel: HeadLineLeadHeroViewModel
) : HeadLineLeadHeroEvent
