/*
 * Carries the playhead position, in milliseconds, when seek-bar dragging ends.
 */
package ch.blick.news.seldato.ui.controls.event

data class ControlsSeekBarStopTrackingEvent(
    val playheadInMs: Int
) : ControlsEvent
