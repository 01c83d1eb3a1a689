/*
 * Defines the closed set of UI events a polls-riddle widget can emit. Each event carries the view
 * model that raised it.
 */
package ch.blick.news.widgets.widgets.pollsriddle.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface PollsRiddleEvent : WidgetEvent {
    data class LoginClick(val viewModel: PollsRiddleViewModel) : PollsRiddleEvent
    data class AcceptAllCookiesClick(val viewModel: PollsRiddleViewModel) : PollsRiddleEvent
    data class CmpMoreInfoClick(val viewModel: PollsRiddleViewModel) : PollsRiddleEvent
    /**
     * Pairs the link to follow with the view model of the widget that produced it.
     */
    data class Redirect(val link: Link, val viewModel: PollsRiddleViewModel) : PollsRiddleEvent
}
