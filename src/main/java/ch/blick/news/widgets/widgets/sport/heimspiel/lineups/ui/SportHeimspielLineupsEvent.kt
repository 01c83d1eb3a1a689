/*
 * Defines the lineups widget's events. Redirect pairs a link with the view model that raised it.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.lineups.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface SportHeimspielLineupsEvent : WidgetEvent {
    data class Redirect(
        val link: Link,
        val viewModel: SportHeimspielLineupsViewModel
    ) : SportHeimspielLineupsEvent
}
