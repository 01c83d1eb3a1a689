/*
 * Logs errors of the question loading chain for inserted widgets through Timber.
 */
package ch.blick.news.news.blu.controller.ai.article.questions

import timber.log.Timber

internal class SubscribeErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
