/*
 * Takes any Throwable and logs it at error level through the supplied Timber.Forest.
 */
package ch.blick.news.news.home.ui

import timber.log.Timber

class ErrorSink(private val receiver: Timber.Forest): Function1<Throwable, Unit> {
    public fun logError(e: Throwable) {
        receiver.e(e)
    }

    public override fun invoke(e: Throwable) {
        logError(e = e)
    }
}
