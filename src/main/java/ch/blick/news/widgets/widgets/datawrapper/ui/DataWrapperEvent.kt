/*
 * Declares the events a data-wrapper widget can emit to its handler: a Redirect with a Link, a
 * CmpMoreInfoClick and an AcceptAllCookiesClick. Each event carries the view model it came from.
 */
package ch.blick.news.widgets.widgets.datawrapper.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface DataWrapperEvent : WidgetEvent {
    data class Redirect(val link: Link, val viewModel: DataWrapperViewModel) : DataWrapperEvent
    data class CmpMoreInfoClick(val viewModel: DataWrapperViewModel) : DataWrapperEvent
    data class AcceptAllCookiesClick(val viewModel: DataWrapperViewModel) : DataWrapperEvent
}
