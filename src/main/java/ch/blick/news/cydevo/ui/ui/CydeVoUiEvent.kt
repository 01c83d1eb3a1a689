/*
 * Closed set of UI events for the close and reload buttons.
 */
package ch.blick.news.cydevo.ui.ui

import ch.blick.news.base.event.UiEvent

public sealed interface CydeVoUiEvent : UiEvent {

    public data object CloseClick : CydeVoUiEvent

    public data object ReloadClick : CydeVoUiEvent
}
