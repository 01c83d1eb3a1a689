package ch.blick.news.base.blu.provider

import java.util.Calendar
import java.util.concurrent.TimeUnit

class TimeProvider {

    fun currentTimeMillis(): Long = System.currentTimeMillis()

    fun now(): Long = currentTimeMillis()

    fun currentTimeInSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis())

    fun currentTime(): Long = currentTimeInSeconds()

    /**
     * Midnight of the current day in the device's time zone, in milliseconds.
     */
    fun startOfToday(): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
