/*
 * Holds a date formatter, built on first access, for timestamps with milliseconds and an ISO 8601
 * zone offset.
 */
package ch.blick.news.seldato.blu.parser

import java.text.SimpleDateFormat
import java.util.Locale

class DateParser {

    private val formatter by lazy(::createDateFormat)

    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSX"

        private fun createDateFormat() = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
    }
}
