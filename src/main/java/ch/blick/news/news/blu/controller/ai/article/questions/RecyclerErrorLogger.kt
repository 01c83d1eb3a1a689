/*
 * Logs errors of the attachment impression tracking chain through Timber.
 */
package ch.blick.news.news.blu.controller.ai.article.questions

import timber.log.Timber

internal class RecyclerErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
