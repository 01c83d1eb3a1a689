/*
 * Logs a Throwable at error level via the supplied Timber.Forest, as a one-argument function.
 */
package ch.blick.news.news.home.ui

import timber.log.Timber

class ErrorEmitter(private val receiver: Timber.Forest): Function1<Throwable, Unit> {
    public fun logError(e: Throwable) {
        receiver.e(e)
    }

    public override fun invoke(e: Throwable) {
        logError(e = e)
    }
}
