/*
 * Widget event carrying a link to redirect to and the starting lineup view model that raised it.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.startinglineup.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface SportHeimspielStartingLineupEvent : WidgetEvent {

    data class Redirect(
        val link: Link,
        val viewModel: SportHeimspielStartingLineupViewModel,
    ) : SportHeimspielStartingLineupEvent
}
