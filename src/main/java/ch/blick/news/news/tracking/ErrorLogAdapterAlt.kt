/*
 * Wraps a Timber logger as an error callback that logs each throwable at debug level.
 */
package ch.blick.news.news.tracking

import timber.log.Timber

internal class ErrorLogAdapterAlt(private val logger: Timber.Forest): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        logger.d(throwable)
    }
}
