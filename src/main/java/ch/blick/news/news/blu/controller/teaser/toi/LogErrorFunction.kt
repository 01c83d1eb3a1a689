/*
 * Adapts a Timber forest into a function that logs each throwable at debug level.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import timber.log.Timber

internal class LogErrorFunction(private val receiver: Timber.Forest): Function1<Throwable, Unit>
{
    override fun invoke(e: Throwable) {
        receiver.d(e)
    }
}
