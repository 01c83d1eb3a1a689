/*
 * Logs every Throwable it gets at debug level through Timber.
 */
package ch.blick.news.news.article.story.ui

import timber.log.Timber

internal class InsertNewestErrorLogger(private val receiver: Timber.Forest) : (Throwable) -> Unit by receiver::d
