/*
 * Hands each Throwable to Timber's debug-level logging through a bound reference.
 */
package ch.blick.news.news.article.story.ui

import timber.log.Timber

internal class AddAllErrorLogger(private val receiver: Timber.Forest) : (Throwable) -> Unit by receiver::d
