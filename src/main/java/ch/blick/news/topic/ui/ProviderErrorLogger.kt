/*
 * Writes each throwable handed to it to the injected Timber logger as an error.
 */
package ch.blick.news.topic.ui

import timber.log.Timber

class ProviderErrorLogger(private val logger: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = logError(throwable)
    fun logError(throwable: Throwable) {
        logger.e(throwable)
    }
}
