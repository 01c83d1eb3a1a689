/*
 * Wraps Timber.Forest error logging in a (Throwable) -> Unit function for error callbacks.
 */
package ch.blick.news.news.article.story.ui

import timber.log.Timber

private class TimberErrorReporterThird(private val forest: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        forest.e(throwable)
    }
}
