/*
 * Binds Timber.Forest's e as a function value, so each Throwable passed to it is logged at error
 * level.
 */
package ch.blick.news.news.blu.controller.sport.scoreboard

import kotlin.jvm.internal.FunctionReferenceImpl
import timber.log.Timber

private class ScoreboardErrorLogger2(private val forest: Timber.Forest) :
    FunctionReferenceImpl(1, forest, Timber.Forest::class.java, "e", "e(Ljava/lang/Throwable;)V", 0),
    (Throwable) -> Any? {
    override fun invoke(e: Throwable) {
        forest.e(e)
    }

}
