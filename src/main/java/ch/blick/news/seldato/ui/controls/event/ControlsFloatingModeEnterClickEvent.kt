package ch.blick.news.seldato.ui.controls.event

/**
 * Event for when the floating mode enter button is clicked.
 */
object ControlsFloatingModeEnterClickEvent : ControlsEvent
