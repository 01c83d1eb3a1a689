/*
 * Event carrying a possibly null BlickScreenResult, compared by value as a data class.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.news.interfaces.BlickScreenResult

data class HomeNavigationBackEvent(
    val screenResult: BlickScreenResult?,
) : HomeViewModelEvent
