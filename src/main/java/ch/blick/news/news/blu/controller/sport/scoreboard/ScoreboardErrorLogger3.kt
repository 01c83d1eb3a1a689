/*
 * Wraps Timber.Forest's e in a function of one Throwable, and every call logs that Throwable as an
 * error.
 */
package ch.blick.news.news.blu.controller.sport.scoreboard

import kotlin.jvm.internal.FunctionReferenceImpl
import timber.log.Timber

private class ScoreboardErrorLogger3(private val forest: Timber.Forest) :
    FunctionReferenceImpl(1, forest, Timber.Forest::class.java, "e", "e(Ljava/lang/Throwable;)V", 0),
    (Throwable) -> Any? {
    override fun invoke(e: Throwable) {
        forest.e(e)
    }

}
