package ch.blick.news.base.blu.provider

import java.util.Calendar
import java.util.concurrent.TimeUnit

class TimeProvider {

    fun currentTimeMillis(): Long = System.currentTimeMillis()

    fun currentTimeInSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis())

    /**
     * Midnight of the current day in the default time zone, in milliseconds.
     */
    fun startOfToday(): Long = Calendar.getInstance().apply {
        timeInMillis = currentTimeMillis()
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
