/*
 * Section view model event for going back, carrying a screen result that may be null.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.interfaces.BlickScreenResult

data class SectionNavigationBackEvent(
    val screenResult: BlickScreenResult?
) : SectionViewModelEvent
