package ch.dordario.apgconnect

import java.util.Date

/**
 * Check if more than [sec] seconds passed from this date to the given [end] time.
 *
 * @param [end] value represents observer's last active session time
 * @param [sec] value represents predefined max iddle time value
 *
 * @return true if the difference measured in seconds exceeds [sec]
 *
 */
internal fun Date.exceedsThreshold(end: Date, sec: Int) : Boolean {
    // Delegates to elapsedExceeds.
    return elapsedExceeds(end, sec)
}

/**
 * Check if more than [sec] seconds passed from this date to the given [end] time.
 *
 * @param [end] value represents observer's last active session time
 * @param [sec] value in seconds that represents allowed duration between the
 *          modifier time value 'end' to its reference time
 *
 * @return true if the difference measured in seconds exceeds [sec]
 *
 */
private fun Date.elapsedExceeds(end: Date, sec: Int): Boolean {
    // Integer division truncates. With a 600 s threshold, 600.9 s elapsed gives 600 and does not
    // exceed it, so 601 s is needed. If end is earlier than this date, the result is false.
    val deltaSec = (end.time - time) / 1000
    return deltaSec > sec
}
