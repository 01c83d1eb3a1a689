/*
 * Turns a video duration into display text: live streams become LIVE, and second counts become
 * minutes and seconds, or hours, minutes and seconds. The flag chooses zero padding of the leading
 * unit.
 */
package ch.blick.news.base.blu.formatter

import ch.blick.news.base.model.VideoDuration
import java.util.concurrent.TimeUnit

class VideoDurationFormatter {

    fun formatVideoDuration(
        isDecimalZeroVisible: Boolean,
        videoDuration: VideoDuration
    ) =
        when (videoDuration) {
            is VideoDuration.LiveStream -> "LIVE"
            is VideoDuration.Seconds -> formatDuration(videoDuration.value.toLong(), isDecimalZeroVisible)
        }

    /**
     * Splits the total into whole hours, minutes within the hour and seconds within the minute, so
     * 3725 gives 1, 2 and 5.
     */
    private fun formatDuration(durationInSeconds: Long, isDecimalZeroVisible: Boolean): String {
        val hours: Long = TimeUnit.SECONDS.toHours(durationInSeconds)
        val minutes = TimeUnit.SECONDS.toMinutes(durationInSeconds) % 60
        val seconds = durationInSeconds % 60

        // Under a minute, 45 s gives 00:45 with the flag and 0:45 without it.
        return if (hours == 0L && minutes == 0L) {
            if (isDecimalZeroVisible) {
                String.format("00:%02d", seconds).trim()
            } else {
                String.format("0:%02d", seconds).trim()
            }
        } else if (hours == 0L && minutes > 0L) {
            if (isDecimalZeroVisible) {
                String.format("%02d:%02d", minutes, seconds).trim()
            } else {
                // %2d pads a single-digit value with a space that trim then removes, so 125 s
                // gives 2:05 rather than 02:05.
                String.format("%2d:%02d", minutes, seconds).trim()
            }
        } else {
            if (isDecimalZeroVisible) {
                String.format("%02d:%02d:%02d", hours, minutes, seconds).trim()
            } else {
                String.format("%2d:%02d:%02d", hours, minutes, seconds).trim()
            }
        }
    }

    companion object
}
