package ch.blick.news.news.section.ui

/**
 * Instructs to show the new profile tooltip.
 */
data object ShowNewProfileTooltipAction : SectionViewModelAction
