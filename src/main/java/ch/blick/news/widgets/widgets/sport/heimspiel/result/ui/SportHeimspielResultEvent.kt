/*
 * Widget event for a redirect from the result page, carrying its link and the view model it came
 * from.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.result.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface SportHeimspielResultEvent : WidgetEvent {
    data class Redirect(val link: Link, val viewModel: SportHeimspielResultViewModel) : SportHeimspielResultEvent
}
