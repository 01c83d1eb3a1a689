package ch.blick.news.news.section.ui

/**
 * Actions sent from the [SectionViewModel] to the UI.
 */
sealed interface SectionViewModelAction
