/*
 * Sends each Throwable to Timber's debug level through the supplied forest.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import timber.log.Timber

internal class ErrorNotifier(private val tree: Timber.Forest) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) = tree.d(it)
}
