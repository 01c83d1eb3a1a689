/*
 * Supplies a logging callback that forwards each throwable to Timber's error log.
 */
package ch.blick.news.news.blu.controller.video.player

import timber.log.Timber

/**
 * Logs throwable.
 */
internal typealias ThrowableLoggerD = (throwable: Throwable) -> Unit

internal val throwableLoggerD: ThrowableLoggerD = Timber.Forest::e
