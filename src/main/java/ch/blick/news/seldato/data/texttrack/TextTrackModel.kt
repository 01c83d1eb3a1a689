/*
 * Holds the cues of one WebVTT track in the order they appear in the file.
 */
package ch.blick.news.seldato.data.texttrack

data class TextTrackModel(
    val textCues: List<TextCue>
)
