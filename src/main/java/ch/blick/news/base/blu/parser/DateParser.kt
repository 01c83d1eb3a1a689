package ch.blick.news.base.blu.parser

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

class DateParser {

    /**
     * Parses [dateString] with the given [pattern], e.g. yyyy-MM-dd.
     * Returns null if the pattern or the string can't be parsed.
     */
    fun parseDate(dateString: String, pattern: String): Date? {
        try {
            // Every call replaces the pattern before parsing, so the pattern given at construction
            // never takes part in a parse.
            formatter.value.applyPattern(pattern)
        } catch (e: IllegalArgumentException) {
            Timber.d(e)
            return null
        }
        try {
            // Parsing starts at the beginning and may stop early, so trailing text after a
            // matching date is ignored.
            return formatter.value.parse(dateString)
        } catch (e: ParseException) {
            Timber.d(e)
        }
        return null
    }

    companion object

    private val formatter = lazy {
        SimpleDateFormat("yyyy-mm-dd", Locale.getDefault())
    }
}
