/*
 * Usable as a (Throwable) -> Unit handler: logs each throwable it receives at error level through
 * the given Timber.Forest.
 */
package ch.blick.news.news.blu.coordinator

import timber.log.Timber

internal class ThrowableLogger1
(
    private val forest: Timber.Forest,
) : (Throwable) -> Unit
{
    override operator fun invoke(e: Throwable)
    {
        logError(e)
    }

    private fun logError(e: Throwable)
    {
        forest.e(e)
    }
}
