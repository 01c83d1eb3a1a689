/*
 * Function object that logs each received throwable through Timber.Forest's error-level call.
 */
package ch.blick.news.news.article.story.ui

import timber.log.Timber

private class TimberErrorReporterFourth(private val forest: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        forest.e(throwable)
    }
}
