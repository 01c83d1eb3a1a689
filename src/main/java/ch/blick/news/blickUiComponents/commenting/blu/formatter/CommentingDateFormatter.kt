/*
 * Turns a comment's timestamp into a localized label. format first sorts the date into a time
 * period, using the current time and the start of today from TimeProvider. It then picks a string
 * resource and a formatted value for that period and combines them through ResourcesProvider.
 * Comments under 60 minutes old show a minute count, later ones from today show the clock time,
 * and anything older shows the full date and time.
 */
package ch.blick.news.blickUiComponents.commenting.blu.formatter

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.formatter.DateFormatter
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.blu.provider.TimeProvider
import ch.blick.news.blickUiComponents.R
import ch.blick.news.blickUiComponents.commenting.blu.formatter.CommentingDateFormatter.CommentTimePeriod.LESS_THAN_ONE_HOUR
import ch.blick.news.blickUiComponents.commenting.blu.formatter.CommentingDateFormatter.CommentTimePeriod.MORE_THAN_ONE_DAY
import ch.blick.news.blickUiComponents.commenting.blu.formatter.CommentingDateFormatter.CommentTimePeriod.ONE_DAY
import java.util.Date
import java.util.concurrent.TimeUnit

class CommentingDateFormatter(
    private val dateFormatter: DateFormatter, private val resourcesProvider: ResourcesProvider, private val timeProvider: TimeProvider
) {

    fun format(date: Date): String? = with(getTimePeriod(date)) {
        val stringId = getMessageResId(this)
        val message = formatForPeriod(this, date)
        // Returns null instead of a label when the formatted value is null or blank.
        if (!message.isNullOrBlank()) resourcesProvider.getString(stringId, message) else null
    }

    @VisibleForTesting
    fun getMessageResId(commentTimePeriod: CommentTimePeriod): Int = when (commentTimePeriod) {
        LESS_THAN_ONE_HOUR -> R.string.commenting_minutes_ago
        MORE_THAN_ONE_DAY -> R.string.commenting_full_date
        ONE_DAY -> R.string.commenting_today_at
    }

    @VisibleForTesting
    fun getTimePeriod(date: Date): CommentTimePeriod {
        val now = timeProvider.currentTimeMillis()
        // Integer division truncates, so 119,999 ms gives 1 minute; a date in the future gives a
        // negative count and so counts as less than one hour.
        val timeSinceCommentInMinutes = (now - date.time) / TimeUnit.MINUTES.toMillis(1)
        val todayStart = timeProvider.startOfToday()
        return when {
            // This check runs first, so a comment posted 30 minutes ago, before midnight, still
            // shows minutes rather than a date.
            timeSinceCommentInMinutes < 60 -> LESS_THAN_ONE_HOUR
            // The comparison is strict, so a comment exactly at the start of today falls into
            // MORE_THAN_ONE_DAY.
            todayStart < date.time -> ONE_DAY
            else -> MORE_THAN_ONE_DAY
        }
    }

    @VisibleForTesting
    fun formatForPeriod(commentTimePeriod: CommentTimePeriod, date: Date): String? = when (commentTimePeriod) {
        LESS_THAN_ONE_HOUR -> formatMinutesAgo(date)
        MORE_THAN_ONE_DAY -> formatFullDate(date)
        ONE_DAY -> formatTime(date)
    }

    @VisibleForTesting
    fun formatMinutesAgo(date: Date) = ((timeProvider.currentTimeMillis() - date.time) / TimeUnit.MINUTES.toMillis(1)).toString()

    @VisibleForTesting
    fun formatFullDate(date: Date) = dateFormatter.formatDate(date, "dd.MM.yyyy, HH:mm")

    @VisibleForTesting
    fun formatTime(date: Date) = dateFormatter.formatDate(date, "HH:mm")

    /**
     * MORE_THAN_ONE_DAY covers any date at or before the start of today, even one from late
     * yesterday.
     */
    enum class CommentTimePeriod {
        LESS_THAN_ONE_HOUR, MORE_THAN_ONE_DAY, ONE_DAY
    }

    companion object
}
