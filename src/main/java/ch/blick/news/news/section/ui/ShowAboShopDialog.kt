package ch.blick.news.news.section.ui

/**
 * Instructs to show the abo shop dialog.
 */
data object ShowAboShopDialog : SectionViewModelAction
