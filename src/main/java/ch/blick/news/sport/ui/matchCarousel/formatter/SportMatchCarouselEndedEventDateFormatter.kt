/*
 * Labels a finished match's date. It shows a localized "today" or "yesterday" when one applies,
 * otherwise day and month, and adds the year only when it differs from the current year. Both
 * calendars are cut to midnight in the default time zone before comparing, so the time of day
 * never changes the result. A missing string or a null formatter result yields an empty string.
 */
package ch.blick.news.sport.ui.matchCarousel.formatter

import android.content.Context
import ch.blick.news.R
import ch.blick.news.base.blu.formatter.DateFormatter
import ch.blick.news.base.extensions.getStringOrNull
import java.util.Calendar
import java.util.Date

class SportMatchCarouselEndedEventDateFormatter(
    private val context: Context,
    private val dateFormatter: DateFormatter
) {

    fun format(date: Date): String {
        val today = Calendar.getInstance().startOfDay()
        val eventDate = Calendar.getInstance().apply { time = date }.startOfDay()
        // Both calendars come from Calendar.getInstance with the same settings, so equality comes
        // down to the same midnight instant.
        if (today == eventDate) {
            // same day
            return context.getStringOrNull(R.string.sport_match_carousel_today).orEmpty()
        }

        // This moves today back in place. For example, if today is 15.03.2024, an event on
        // 14.03.2024 returns the "yesterday" string.
        today.add(Calendar.DAY_OF_YEAR, -1)
        if (today == eventDate) {
            // previous day
            return context.getStringOrNull(R.string.sport_match_carousel_yesterday).orEmpty()
        }

        // This restores today before the year check, so the check uses the current year. An event
        // on 31.12.2023 then gives "31.12.2023", and one on 02.01.2024 gives "02.01.".
        today.add(Calendar.DAY_OF_YEAR, 1)
        if (today.get(Calendar.YEAR) == eventDate.get(Calendar.YEAR)) {
            // "31.01."
            return dateFormatter.formatDate(date, "dd.MM.").orEmpty()
        }

        // "31.01.2023"
        return dateFormatter.formatDate(date, "dd.MM.yyyy").orEmpty()
    }

    companion object {
        /**
         * Mutates the receiver and returns it, which allows chaining after getInstance().
         */
        private fun Calendar.startOfDay(): Calendar {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            return this
        }
    }
}
