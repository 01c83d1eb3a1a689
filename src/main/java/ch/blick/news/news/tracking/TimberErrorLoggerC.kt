/*
 * Sends a throwable to the given Timber forest at debug level.
 */
package ch.blick.news.news.tracking

import timber.log.Timber

internal class TimberErrorLoggerC(private val receiver: Timber.Forest) {

    fun logError(throwable: Throwable) = receiver.d(throwable)
}
