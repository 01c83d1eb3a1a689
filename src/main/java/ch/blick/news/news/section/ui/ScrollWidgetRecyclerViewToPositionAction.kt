/*
 * Section view model action carrying a target position; the type itself places no range check on
 * it.
 */
package ch.blick.news.news.section.ui

data class ScrollWidgetRecyclerViewToPositionAction(
    val position: Int
) : SectionViewModelAction
