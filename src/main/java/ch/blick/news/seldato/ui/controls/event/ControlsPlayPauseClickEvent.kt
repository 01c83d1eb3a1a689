package ch.blick.news.seldato.ui.controls.event

/**
 * Event for when the play/pause button is clicked.
 */
object ControlsPlayPauseClickEvent : ControlsEvent
