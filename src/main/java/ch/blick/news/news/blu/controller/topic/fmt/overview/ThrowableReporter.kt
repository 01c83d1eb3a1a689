/*
 * Sends each throwable to Timber's debug log, as ThrowableLogger does, and a receiver other than
 * Timber.Forest fails the cast.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import timber.log.Timber

internal class ThrowableReporter(private val receiver: Any) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        (receiver as Timber.Forest).d(throwable)
    }
}
