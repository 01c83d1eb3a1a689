/*
 * Logs each Throwable it is given at error level through the supplied Timber.Forest instance.
 */
package ch.blick.news.news.home.ui

import timber.log.Timber

class ErrorListener(private val receiver: Timber.Forest): Function1<Throwable, Unit> {
    public fun logError(e: Throwable) {
        receiver.e(e)
    }

    public override fun invoke(e: Throwable) {
        logError(e = e)
    }
}
