/*
 * Routes each Throwable to Timber's debug log, with no recovery or rethrow.
 */
package ch.blick.news.news.article.story.ui

import timber.log.Timber

internal class InsertErrorLogger(private val receiver: Timber.Forest) : (Throwable) -> Unit by receiver::d
