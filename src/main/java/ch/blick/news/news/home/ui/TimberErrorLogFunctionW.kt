/*
 * Logs each received Throwable through the held Timber Forest at debug level.
 */
package ch.blick.news.news.home.ui

import timber.log.Timber

class TimberErrorLogFunctionW(
    private val receiver: Timber.Forest
) : (Throwable) -> Unit {
	fun logError(e: Throwable) {
		receiver.d(e)
	}

	override fun invoke(e: Throwable) = logError(e)
}
