/*
 * Turns Timber error logging into a (Throwable) -> Unit; each call logs the throwable through
 * receiver.e.
 */
package ch.blick.news.cydevo.ui.ui.bite

import timber.log.Timber

private class ErrorLogAdapterFourteen(private val receiver: Timber.Forest) : (Throwable) -> Unit {
    fun logError(e: Throwable) = receiver.e(e)

    override fun invoke(e: Throwable) {
        this.logError(e)
    }
}
