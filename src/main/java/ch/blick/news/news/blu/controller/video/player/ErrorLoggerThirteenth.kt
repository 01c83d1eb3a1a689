/*
 * Turns a bound Timber.Forest receiver into a one-argument function that logs each throwable it
 * gets at Timber's error level.
 */
package ch.blick.news.news.blu.controller.video.player

import kotlin.jvm.internal.FunctionReferenceImpl
import timber.log.Timber

// kotlin - called via `::e`
internal class ErrorLoggerThirteenth(receiver: Any) : FunctionReferenceImpl(1, receiver, Timber.Forest::class.java, "e", "e(Ljava/lang/Throwable;)V", 0), Function1<Throwable, Any?> {
    fun logError(e: Throwable) = (receiver as Timber.Forest).e(e)
    override fun invoke(e: Throwable) = logError(e)
}
