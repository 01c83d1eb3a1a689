/*
 * Sends every throwable it is invoked with to the supplied Timber.Forest as an error log.
 */
package ch.blick.news.news.article.story.ui

import timber.log.Timber

private class TimberErrorReporterSecond(private val forest: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        forest.e(throwable)
    }
}
