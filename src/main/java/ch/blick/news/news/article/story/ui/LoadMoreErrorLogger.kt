/*
 * Logs each Throwable it receives through Timber's debug output.
 */
package ch.blick.news.news.article.story.ui

import timber.log.Timber

internal class LoadMoreErrorLogger(private val receiver: Timber.Forest) : (Throwable) -> Unit by receiver::d
