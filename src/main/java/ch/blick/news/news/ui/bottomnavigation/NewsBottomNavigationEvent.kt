/*
 * Events the bottom navigation emits; ItemReselected carries the id and title of a tab tapped
 * again while it is checked.
 */
package ch.blick.news.news.ui.bottomnavigation

import ch.blick.news.base.event.Event

sealed interface NewsBottomNavigationEvent : Event {

    data class ItemReselected(
        val id: Int,
        val title: String,
    ) : NewsBottomNavigationEvent
}
