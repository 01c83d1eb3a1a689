package ch.blick.news.base.blu.provider

import java.util.Calendar
import java.util.concurrent.TimeUnit

class TimeProvider {
    /**
     * Milliseconds since the epoch, read again on each call.
     */
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    fun now(): Long = currentTimeMillis()

    fun currentTimeInSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis())

    fun currentTime(): Long = currentTimeInSeconds()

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
