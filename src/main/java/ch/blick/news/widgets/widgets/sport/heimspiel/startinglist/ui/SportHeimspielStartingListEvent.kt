/*
 * Widget events for the starting list. Redirect carries a link and the view model that raised it,
 * and that private view model still takes part in data-class equality.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface SportHeimspielStartingListEvent : WidgetEvent {
    data class Redirect(
        val link: Link,
        private val viewModel: SportHeimspielStartingListViewModel
    ) : SportHeimspielStartingListEvent
}
