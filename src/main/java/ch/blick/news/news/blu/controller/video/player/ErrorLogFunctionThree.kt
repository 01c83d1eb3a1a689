/*
 * Sends any Throwable passed in to the Timber forest's error-level log.
 */
package ch.blick.news.news.blu.controller.video.player

import timber.log.Timber

internal class ErrorLogFunctionThree(private val forest: Timber.Forest) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        forest.e(it)
    }
}
