/*
 * Logs a Throwable at error level via the given Timber.Forest, usable as a callback.
 */
package ch.blick.news.news.home.ui

import timber.log.Timber

class ErrorReporter(private val receiver: Timber.Forest): Function1<Throwable, Unit> {
    public fun logError(e: Throwable) {
        receiver.e(e)
    }

    public override fun invoke(e: Throwable) {
        logError(e = e)
    }
}
