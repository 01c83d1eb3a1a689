/*
 * Sends each Throwable it receives to the Timber.Forest error log, usable as a callback.
 */
package ch.blick.news.news.home.ui

import timber.log.Timber

class ErrorDispatcher(private val receiver: Timber.Forest): Function1<Throwable, Unit> {
    public fun logError(e: Throwable) {
        receiver.e(e)
    }

    public override fun invoke(e: Throwable) {
        logError(e = e)
    }
}
