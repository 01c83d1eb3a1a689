package ch.blick.news.news.commenting.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import timber.log.Timber

/**
 * Wraps Forest.e as a function of one Throwable, suitable wherever an error consumer taking one
 * argument is expected.
 */
internal class ThrowableLogReferenceCopy(timberLog: Timber.Forest) :
    FunctionReferenceImpl(1, timberLog, Timber.Forest::class.java, "e", "e(Ljava/lang/Throwable;)V", 0),
    Function1<Throwable, Any?> {
    override fun invoke(e: Throwable) {
        (receiver as Timber.Forest).e(e)
    }
}
