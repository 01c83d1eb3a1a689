/*
 * Action holding one Int position, and two actions with equal positions compare equal.
 */
package ch.blick.news.news.home.ui

data class ScrollWidgetRecyclerViewToPositionAction(val position: Int) : HomeViewModelAction
