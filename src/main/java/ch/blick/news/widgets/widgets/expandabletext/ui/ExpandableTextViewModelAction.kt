package ch.blick.news.widgets.widgets.expandabletext.ui

/**
 * Sealed, so a `when` over actions can be exhaustive.
 */
sealed class ExpandableTextViewModelAction

/**
 * isAnimated is true for a user toggle and false when the line count decides the state.
 */
data class ExpandAction(val isAnimated: Boolean) : ExpandableTextViewModelAction()

data class CollapseAction(val isAnimated: Boolean) : ExpandableTextViewModelAction()
