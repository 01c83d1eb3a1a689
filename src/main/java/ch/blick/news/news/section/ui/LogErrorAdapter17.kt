/*
 * Wraps Timber.Forest as a Throwable callback, so each error it receives is logged through e.
 */
package ch.blick.news.news.section.ui

import timber.log.Timber

internal class LogErrorAdapter17(private val receiver: Timber.Forest) : Function1<Throwable, Unit> {
  /** Synthesized for a callable reference */
  fun logError(e: Throwable): Unit = receiver.e(e)

  override operator fun invoke(e: Throwable): Unit = logError(e)
}
