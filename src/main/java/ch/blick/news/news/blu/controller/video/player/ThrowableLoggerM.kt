/*
 * Supplies a logging callback that forwards each throwable to Timber's error log.
 */
package ch.blick.news.news.blu.controller.video.player

import timber.log.Timber

/**
 * Logs throwable.
 */
internal typealias ThrowableLoggerM = (throwable: Throwable) -> Unit

internal val throwableLoggerM: ThrowableLoggerM = Timber.Forest::e
