/*
 * Logs each throwable at debug level through the given Timber forest, without rethrowing.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import timber.log.Timber

internal class ThrowableLoggerB(
  private val forest: Timber.Forest
) : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    forest.d(e)
  }
}
