/*
 * Sends each throwable to Timber's debug log, and the cast throws ClassCastException unless the
 * receiver is Timber.Forest.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import timber.log.Timber

internal class ThrowableLogger(private val receiver: Any) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        (receiver as Timber.Forest).d(throwable)
    }
}
