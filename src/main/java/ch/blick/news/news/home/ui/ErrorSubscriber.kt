/*
 * Logs each Throwable passed to it at error level through the given Timber.Forest, as a callback.
 */
package ch.blick.news.news.home.ui

import timber.log.Timber

class ErrorSubscriber(private val receiver: Timber.Forest): Function1<Throwable, Unit> {
    public fun logError(e: Throwable) {
        receiver.e(e)
    }

    public override fun invoke(e: Throwable) {
        logError(e = e)
    }
}
