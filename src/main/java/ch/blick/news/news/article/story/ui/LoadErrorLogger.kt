/*
 * Passes each Throwable to Timber at debug level and does nothing more.
 */
package ch.blick.news.news.article.story.ui

import timber.log.Timber

internal class LoadErrorLogger(private val receiver: Timber.Forest) : (Throwable) -> Unit by receiver::d
