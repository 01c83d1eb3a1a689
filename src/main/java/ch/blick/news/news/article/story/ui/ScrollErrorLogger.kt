/*
 * Passes each Throwable to Timber's debug logging and swallows it.
 */
package ch.blick.news.news.article.story.ui

import timber.log.Timber

internal class ScrollErrorLogger(private val receiver: Timber.Forest) : (Throwable) -> Unit by receiver::d
