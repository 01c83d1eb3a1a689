package ch.blick.news.seldato.ui.controls.event

/**
 * Event for when the captions button is clicked in the controls.
 */
object ControlsCaptionsClickEvent : ControlsEvent
