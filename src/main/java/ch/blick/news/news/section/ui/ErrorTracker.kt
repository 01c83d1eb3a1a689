/*
 * Function value routing every Throwable to the given Timber Forest's error-level e call.
 */
package ch.blick.news.news.section.ui

import timber.log.Timber

@Suppress("FunctionName")
private class ErrorTracker(private val receiver: Timber.Forest) : (Throwable) -> Unit by receiver::e
