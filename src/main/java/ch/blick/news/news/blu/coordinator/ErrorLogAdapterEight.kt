/*
 * Exposes Timber.Forest, held as Any, as a Throwable callback that logs each error at debug level.
 */
package ch.blick.news.news.blu.coordinator

import timber.log.Timber

// ADAPTER: Error
internal class ErrorLogAdapterEight(private val receiver: Any): (Throwable) -> Unit {
    fun logError(e: Throwable) {
        (receiver as Timber.Forest).d(e)
    }

    override fun invoke(e: Throwable) {
        logError(e)
    }
}
