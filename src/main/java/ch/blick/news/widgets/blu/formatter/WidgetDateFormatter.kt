/*
 * Turns dates into widget labels. Dates from today get a relative "minutes ago" or "at HH:mm"
 * text. Other dates get the placeholder string filled with "dd.MM.yyyy" and that same relative
 * text. Any null from the date formatter makes the whole result null.
 */
package ch.blick.news.widgets.blu.formatter

import android.text.format.DateUtils
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.formatter.DateFormatter
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.blu.provider.TimeProvider
import ch.blick.news.widgets.R
import java.util.Date
import java.util.concurrent.TimeUnit

class WidgetDateFormatter(
    private val dateFormatter: DateFormatter,
    private val resourcesProvider: ResourcesProvider,
    private val timeProvider: TimeProvider
) {

    /**
     * The today check uses the device clock through DateUtils, while formatRelativeTime measures
     * against timeProvider.
     */
    fun formatRelativeDate(date: Date, @StringRes placeholderDateTimeResId: Int = R.string.dateTime): String? {
        return if (DateUtils.isToday(date.time)) {
            formatRelativeTime(date)
        } else {
            formatWithPlaceholder(date, placeholderDateTimeResId)
        }
    }

    fun formatDate(date: Date, pattern: String): String? = dateFormatter.formatDate(date, pattern)

    @VisibleForTesting
    fun formatRelativeTime(date: Date): String? {
        val now = timeProvider.currentTimeMillis()
        val delta = now - date.time
        val minutes = delta / TimeUnit.MINUTES.toMillis(1)
        // Minutes come from integer division, so 150 s ago gives 2. The first matching range wins,
        // so 0 and 1 both give the one-minute text and 2..60 give the count. Negative values
        // (future dates) and anything over 60 fall to the "HH:mm" branch.
        val (formatResourceId, factor) = when (minutes) {
            in 0 until 2 -> R.string.timeAgoMinute to "1"
            in 1 until 61 -> R.string.timeAgoMinutes to minutes.toString()
            else -> {
                val time = formatDate(date, "HH:mm")
                R.string.timeAt to time
            }
        }
        // A null formatted time ends the call with null rather than filling the string.
        return resourcesProvider.getString(formatResourceId, factor ?: return null).orEmpty()
    }

    @VisibleForTesting
    fun formatWithPlaceholder(date: Date, @StringRes placeholderDateTimeResId: Int = R.string.dateTime): String? {
        val placeholderFormatDate = "dd.MM.yyyy"
        val formattedDate = formatDate(date, placeholderFormatDate)
        val formattedTime = formatRelativeTime(date)
        if (formattedDate != null && formattedTime != null) {
            return resourcesProvider.getString(placeholderDateTimeResId, formattedDate, formattedTime)
        }
        return null
    }

    companion object
}
