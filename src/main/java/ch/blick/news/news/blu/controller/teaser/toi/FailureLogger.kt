/*
 * Writes each failure Throwable to Timber's debug level via the forest.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import timber.log.Timber

internal class FailureLogger(private val tree: Timber.Forest) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) = tree.d(it)
}
