/*
 * Logs each received throwable at error level through the given Timber.Forest.
 */
package ch.blick.news.news.article.ui

import timber.log.Timber

internal class ThrowableLogger4(private val receiver: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        receiver.e(it)
    }
}
