package ch.blick.news.seldato.ui.controls.event

/**
 * Event for when the fade-out animation ends.
 */
object ControlsFadeOutAnimationEndEvent : ControlsEvent
