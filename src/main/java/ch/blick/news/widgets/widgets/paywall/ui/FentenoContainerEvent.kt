/*
 * Pairs an event from the embedded paywall view with the view model that forwarded it, so it
 * travels as a widget event.
 */
package ch.blick.news.widgets.widgets.paywall.ui

import ch.blick.news.subscription.ui.fenteno.ui.FentenoEvent
import ch.blick.news.widgets.interfaces.WidgetEvent

internal interface FentenoContainerEvent : WidgetEvent {
    data class FentenoView(
        val event: FentenoEvent,
        val viewModel: FentenoContainerViewModel,
    ) : FentenoContainerEvent
}
