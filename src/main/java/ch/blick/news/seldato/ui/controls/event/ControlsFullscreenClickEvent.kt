package ch.blick.news.seldato.ui.controls.event

/**
 * Event for when the fullscreen button is clicked.
 */
object ControlsFullscreenClickEvent : ControlsEvent
