/*
 * Function value that logs every Throwable at error level through the receiver's e.
 */
package ch.blick.news.news.section.ui

import timber.log.Timber

@Suppress("FunctionName")
private class ErrorLogger(private val receiver: Timber.Forest) : (Throwable) -> Unit by receiver::e
