package ch.blick.news.seldato.ui.controls.event

/**
 * Event for when SeekBar tracking starts.
 */
object ControlsSeekBarStartTrackingEvent : ControlsEvent
