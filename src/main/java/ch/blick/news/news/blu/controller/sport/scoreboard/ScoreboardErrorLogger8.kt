/*
 * Turns Timber.Forest's e into a function value, so every Throwable passed to it is logged as an
 * error.
 */
package ch.blick.news.news.blu.controller.sport.scoreboard

import kotlin.jvm.internal.FunctionReferenceImpl
import timber.log.Timber

private class ScoreboardErrorLogger8(private val forest: Timber.Forest) :
    FunctionReferenceImpl(1, forest, Timber.Forest::class.java, "e", "e(Ljava/lang/Throwable;)V", 0),
    (Throwable) -> Any? {
    override fun invoke(e: Throwable) {
        forest.e(e)
    }

}
