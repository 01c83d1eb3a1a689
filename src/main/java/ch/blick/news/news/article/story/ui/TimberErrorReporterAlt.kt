/*
 * Error handler that passes each throwable to the injected Timber.Forest at error level.
 */
package ch.blick.news.news.article.story.ui

import timber.log.Timber

private class TimberErrorReporterAlt(private val forest: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        forest.e(throwable)
    }
}
