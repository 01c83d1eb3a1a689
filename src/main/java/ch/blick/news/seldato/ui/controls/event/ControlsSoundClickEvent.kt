package ch.blick.news.seldato.ui.controls.event

/**
 * Event for when the sound button is clicked.
 */
object ControlsSoundClickEvent : ControlsEvent
