/*
 * Logs any Throwable passed in at error level through the given Timber.Forest callback.
 */
package ch.blick.news.news.home.ui

import timber.log.Timber

class ErrorObserver(private val receiver: Timber.Forest): Function1<Throwable, Unit> {
    public fun logError(e: Throwable) {
        receiver.e(e)
    }

    public override fun invoke(e: Throwable) {
        logError(e = e)
    }
}
