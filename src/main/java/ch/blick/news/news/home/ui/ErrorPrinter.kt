/*
 * Sends a Throwable to the given Timber.Forest error log, usable as a one-argument function.
 */
package ch.blick.news.news.home.ui

import timber.log.Timber

class ErrorPrinter(private val receiver: Timber.Forest): Function1<Throwable, Unit> {
    public fun logError(e: Throwable) {
        receiver.e(e)
    }

    public override fun invoke(e: Throwable) {
        logError(e = e)
    }
}
