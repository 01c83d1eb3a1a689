/*
 * Passes any Throwable to the given Timber.Forest's error log as a one-argument callback.
 */
package ch.blick.news.news.home.ui

import timber.log.Timber

class ErrorForwarder(private val receiver: Timber.Forest): Function1<Throwable, Unit> {
    public fun logError(e: Throwable) {
        receiver.e(e)
    }

    public override fun invoke(e: Throwable) {
        logError(e = e)
    }
}
