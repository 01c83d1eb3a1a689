/*
 * Supplies a logging callback that forwards each throwable to Timber's error log.
 */
package ch.blick.news.news.blu.controller.video.player

import timber.log.Timber

/**
 * Logs throwable.
 */
internal typealias ThrowableLoggerI = (throwable: Throwable) -> Unit

internal val throwableLoggerI: ThrowableLoggerI = Timber.Forest::e
