/*
 * Reports each Throwable at Timber debug level via the supplied forest.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import timber.log.Timber

internal class ErrorReporter(private val tree: Timber.Forest) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) = tree.d(it)
}
