/*
 * Logs each Throwable passed in at Timber's error level, as a callable error callback.
 */
package ch.blick.news.news.article.ui

import timber.log.Timber

private class TimberErrorReferenceThirteenth(private val receiver: Timber.Forest) : (Throwable) -> Unit {
    fun logError(e: Throwable) {
        receiver.e(e)
    }

    override fun invoke(e: Throwable) = logError(e)
}
