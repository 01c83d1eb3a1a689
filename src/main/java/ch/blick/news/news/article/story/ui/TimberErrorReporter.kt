/*
 * Reports any throwable at error level through the given Timber.Forest as a (Throwable) -> Unit
 * handler.
 */
package ch.blick.news.news.article.story.ui

import timber.log.Timber

private class TimberErrorReporter(private val forest: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        forest.e(throwable)
    }
}
