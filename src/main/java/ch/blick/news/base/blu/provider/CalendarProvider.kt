/*
 * Hands out a fresh Calendar set to the current time on every read.
 */
package ch.blick.news.base.blu.provider

import java.util.Calendar

class CalendarProvider {
    val calendar: Calendar
        get() = Calendar.getInstance()
}
