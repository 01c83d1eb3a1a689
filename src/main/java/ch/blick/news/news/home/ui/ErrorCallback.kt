/*
 * Logs any Throwable at error level through the given Timber.Forest, as a callback.
 */
package ch.blick.news.news.home.ui

import timber.log.Timber

class ErrorCallback(private val receiver: Timber.Forest): Function1<Throwable, Unit> {
    public fun logError(e: Throwable) {
        receiver.e(e)
    }

    public override fun invoke(e: Throwable) {
        logError(e = e)
    }
}
