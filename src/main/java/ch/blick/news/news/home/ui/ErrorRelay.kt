/*
 * Relays each Throwable to the given Timber.Forest, logging it at error level as a callback.
 */
package ch.blick.news.news.home.ui

import timber.log.Timber

class ErrorRelay(private val receiver: Timber.Forest): Function1<Throwable, Unit> {
    public fun logError(e: Throwable) {
        receiver.e(e)
    }

    public override fun invoke(e: Throwable) {
        logError(e = e)
    }
}
