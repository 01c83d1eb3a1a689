/*
 * Defines the closed set of events for this widget, each carrying its view model; Redirect also
 * carries the target link.
 */
package ch.blick.news.widgets.widgets.formhearken.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface FormHearkenEvent : WidgetEvent {
    data class AcceptAllCookiesClick(val viewModel : FormHearkenViewModel) : FormHearkenEvent
    data class CmpMoreInfoClick(val viewModel : FormHearkenViewModel) : FormHearkenEvent
    data class LoginClick(val viewModel : FormHearkenViewModel) : FormHearkenEvent
    data class Redirect(val link : Link, val viewModel : FormHearkenViewModel) : FormHearkenEvent
}
