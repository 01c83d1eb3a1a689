/*
 * Sends each throwable to the supplied Timber forest as a debug-level log.
 */
package ch.blick.news.topic.ui.content.list

import timber.log.Timber

internal class TimberExceptionLogger(private val forest: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = forest.d(e)
}
