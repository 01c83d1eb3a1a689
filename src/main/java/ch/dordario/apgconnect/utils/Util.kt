/*
 * Formats Unix millisecond timestamps as ISO-8601 strings in GMT, for example 0 gives
 * 1970-01-01T00:00:00 followed by the zone.
 */
package ch.dordario.apgconnect.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

internal object Util {
    @SuppressLint("SimpleDateFormat")
    private val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")

    private fun formatGmt(date: Date): String {
        // The zone is set before every format, so output never depends on the device's default
        // zone.
        isoFormat.timeZone = TimeZone.getTimeZone("GMT")
        return isoFormat.format(date)
    }

    fun formatTimestamp(unixTimestamp: Long): String {
        return formatGmt(Date(unixTimestamp))
    }
}
