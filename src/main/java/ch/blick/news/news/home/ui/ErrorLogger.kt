/*
 * Writes any Throwable to the given Timber.Forest at error level, usable as a callback.
 */
package ch.blick.news.news.home.ui

import timber.log.Timber

class ErrorLogger(private val receiver: Timber.Forest): Function1<Throwable, Unit> {
    public fun logError(e: Throwable) {
        receiver.e(e)
    }

    public override fun invoke(e: Throwable) {
        logError(e = e)
    }
}
