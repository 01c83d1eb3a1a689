/*
 * Records each Throwable as a debug log entry through the given forest.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import timber.log.Timber

internal class ErrorRecorder(private val tree: Timber.Forest) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) = tree.d(it)
}
