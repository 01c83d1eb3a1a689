/*
 * Formats dates with a caller-supplied pattern on one lazily built German SimpleDateFormat,
 * logging an invalid pattern and returning null for it.
 */
package ch.blick.news.base.blu.formatter

import ch.blick.news.base.Constants
import java.text.SimpleDateFormat
import java.util.Date
import timber.log.Timber

class DateFormatter {

    private val formatter: SimpleDateFormat by lazy { SimpleDateFormat("dd.MM.yyyy", Constants.locale) }

    fun formatDate(date: Date, pattern: String): String? {
        try {
            // Each call replaces the stored pattern, so the dd.MM.yyyy default is overwritten on
            // first use.
            formatter.applyPattern(pattern)
        } catch (e: IllegalArgumentException) {
            Timber.d(e)
            return null
        }
        return formatter.format(date)
    }

    companion object Patterns
}
