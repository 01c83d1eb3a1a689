/*
 * Adapts Timber's Forest into a one-argument error callback; each Throwable is logged at error
 * level through every planted tree, and with no trees planted nothing is written.
 */
package ch.blick.news.news.commenting.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import timber.log.Timber

/** Bound reference to [Timber.Forest.e], used as an error handler. */
internal class ThrowableLogReference(timberLog: Timber.Forest) :
    FunctionReferenceImpl(1, timberLog, Timber.Forest::class.java, "e", "e(Ljava/lang/Throwable;)V", 0),
    Function1<Throwable, Any?> {
    override fun invoke(e: Throwable) {
        (receiver as Timber.Forest).e(e)
    }
}
