/*
 * Traces each Throwable through the forest's debug call, with no message text.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import timber.log.Timber

internal class ErrorTracer(private val tree: Timber.Forest) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) = tree.d(it)
}
