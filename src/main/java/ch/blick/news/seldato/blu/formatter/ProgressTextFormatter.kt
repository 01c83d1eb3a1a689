/*
 * Turns millisecond positions into minutes:seconds text for a playhead or a progress display.
 */
package ch.blick.news.seldato.blu.formatter

import android.text.format.DateUtils
import java.text.DecimalFormat

class ProgressTextFormatter {
    private fun formatTime(milliseconds: Int): String {
        // Int divided by a Long constant gives a Long of whole minutes. Minutes are not folded
        // into hours, so 3725000 ms gives 62:05.
        val minutes = milliseconds / DateUtils.MINUTE_IN_MILLIS
        // These are the seconds past the minute, padded to two digits below, so 125000 ms gives
        // 2:05.
        val remainingSeconds = (milliseconds / DateUtils.SECOND_IN_MILLIS) % 60
        return "%d:%s".format(
            minutes,
            DecimalFormat("00").format(remainingSeconds)
        )
    }

    fun formatPlayhead(playheadInMs: Int): String {
        return formatTime(playheadInMs)
    }

    /**
     * Playhead 65000 and duration 125000 give "1:05 / 2:05".
     */
    fun formatProgress(durationInMs: Int, playheadInMs: Int): String {
        val playheadString = formatTime(playheadInMs)
        val durationString = formatTime(durationInMs)
        return "$playheadString / $durationString"
    }
}
