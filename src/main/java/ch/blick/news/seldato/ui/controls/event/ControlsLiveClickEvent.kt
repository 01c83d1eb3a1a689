package ch.blick.news.seldato.ui.controls.event

/**
 * Event for when the live button is clicked.
 */
object ControlsLiveClickEvent : ControlsEvent
