package ch.blick.news.widgets.widgets.melsato.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.interfaces.WidgetEvent

/**
 * Every event carries the emitting view model so the receiver knows which form sent it.
 */
sealed interface MelsaToEvent : WidgetEvent {
    data class AcceptAllCookiesClick(val viewModel: MelsaToViewModel) : MelsaToEvent
    data class CmpMoreInfoClick(val viewModel: MelsaToViewModel) : MelsaToEvent
    data class LoginClick(val viewModel: MelsaToViewModel) : MelsaToEvent
    data class Redirect(val link: Link, val viewModel: MelsaToViewModel) : MelsaToEvent
}
