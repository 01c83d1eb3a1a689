/*
 * One caption cue; positionally, the end time comes before the start time.
 */
package ch.blick.news.seldato.data.texttrack

data class TextCue(
    val endTimeInMs: Long,
    val startTimeInMs: Long,
    val text: String
)
