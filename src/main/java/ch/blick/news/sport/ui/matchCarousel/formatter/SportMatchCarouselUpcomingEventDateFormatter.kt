/*
 * Labels an upcoming match with its start time. It uses a localized "today at" or "tomorrow at"
 * string, or otherwise a date-and-time string built from day, month and HH:mm. Dates are compared
 * after being cut to midnight in the default time zone. A null string or formatter result becomes
 * an empty string.
 */
package ch.blick.news.sport.ui.matchCarousel.formatter

import android.content.Context
import ch.blick.news.R
import ch.blick.news.base.blu.formatter.DateFormatter
import ch.blick.news.base.extensions.getStringOrNull
import java.util.Calendar
import java.util.Date

class SportMatchCarouselUpcomingEventDateFormatter(
    private val context: Context,
    private val dateFormatter: DateFormatter
) {

    fun format(date: Date): String {
        val today = Calendar.getInstance().startOfDay()
        val eventDate = Calendar.getInstance().apply { time = date }.startOfDay()
        // The time is formatted once, up front, because all three branches insert it.
        val eventTime = dateFormatter.formatDate(date, "HH:mm").orEmpty()

        return if (today == eventDate) {
            // same day
            context.getStringOrNull(R.string.sport_match_carousel_today_at, eventTime)
        } else {
            // For example, if today is 15.03, an event on 16.03 at 20:30 gives the "tomorrow at"
            // string with "20:30".
            today.add(Calendar.DAY_OF_YEAR, 1)
            if (today == eventDate) {
                // next day
                context.getStringOrNull(R.string.sport_match_carousel_tomorrow_at, eventTime)
            } else {
                // Past dates and dates further ahead land here. The year is never shown, so an
                // event a year away shows only its day and month.
                val eventTimeDate = dateFormatter.formatDate(date, "dd.MM.").orEmpty()
                context.getStringOrNull(R.string.sport_match_carousel_date_time, eventTimeDate, eventTime)
            }
        }.orEmpty()
    }

    companion object {
        private fun Calendar.startOfDay(): Calendar {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            return this
        }
    }
}
