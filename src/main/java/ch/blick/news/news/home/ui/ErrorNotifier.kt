/*
 * Hands each Throwable to the supplied Timber.Forest, which logs it at error level.
 */
package ch.blick.news.news.home.ui

import timber.log.Timber

class ErrorNotifier(private val receiver: Timber.Forest): Function1<Throwable, Unit> {
    public fun logError(e: Throwable) {
        receiver.e(e)
    }

    public override fun invoke(e: Throwable) {
        logError(e = e)
    }
}
