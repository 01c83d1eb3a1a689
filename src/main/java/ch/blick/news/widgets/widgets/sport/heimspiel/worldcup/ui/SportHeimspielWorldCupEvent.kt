/*
 * Widget event carrying a redirect link together with the view model that emitted it.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.worldcup.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface SportHeimspielWorldCupEvent : WidgetEvent {
    data class Redirect(val link: Link, val viewModel: SportHeimspielWorldCupViewModel) : SportHeimspielWorldCupEvent
}
