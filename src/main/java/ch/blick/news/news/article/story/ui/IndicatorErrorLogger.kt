/*
 * Logs each Throwable at debug level through Timber, with no further handling.
 */
package ch.blick.news.news.article.story.ui

import timber.log.Timber

internal class IndicatorErrorLogger(
    private val receiver: Timber.Forest
) : (Throwable) -> Unit by receiver::d
