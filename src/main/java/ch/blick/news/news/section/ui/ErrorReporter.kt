/*
 * Throwable consumer delegating to the bound Forest's e, so each error is logged at error level.
 */
package ch.blick.news.news.section.ui

import timber.log.Timber

@Suppress("FunctionName")
private class ErrorReporter(private val receiver: Timber.Forest) : (Throwable) -> Unit by receiver::e
