/*
 * Adapts the given Timber.Forest into a Throwable callback that logs each error at error level.
 */
package ch.blick.news.news.home.ui

import timber.log.Timber

class ErrorHandlerAdapter(private val receiver: Timber.Forest): Function1<Throwable, Unit> {
    public fun logError(e: Throwable) {
        receiver.e(e)
    }

    public override fun invoke(e: Throwable) {
        logError(e = e)
    }
}
