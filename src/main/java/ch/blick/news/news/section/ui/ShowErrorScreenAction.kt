package ch.blick.news.news.section.ui

/**
 * Instructs to show an error state.
 */
object ShowErrorScreenAction : SectionViewModelAction
