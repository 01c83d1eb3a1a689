/*
 * Logs each exception at debug level through the given Timber forest.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import timber.log.Timber

internal class ExceptionLogger(private val tree: Timber.Forest) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) = tree.d(it)
}
