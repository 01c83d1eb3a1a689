package ch.blick.news.widgets.widgets.sectionheader.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

/**
 * Every event carries the emitting view model, so the receiver can read its links.
 */
sealed interface SectionHeaderEvent : WidgetEvent

data class SectionHeaderCtaButtonTextClickEvent(
    val viewModel: SectionHeaderViewModel,
) : SectionHeaderEvent

data class SectionHeaderPartnerLogoClickEvent(
    val viewModel: SectionHeaderViewModel,
) : SectionHeaderEvent

data class SectionHeaderTitleClickEvent(
    val viewModel: SectionHeaderViewModel,
) : SectionHeaderEvent
