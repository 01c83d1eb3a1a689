package ch.blick.news.widgets.widgets.expandabletext.ui

/**
 * Sealed, so a `when` over actions can be exhaustive.
 */
sealed class ExpandableTextViewModelAction
