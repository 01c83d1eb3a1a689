/*
 * Declares a callback b that receives the cancellation cause, which may be null; UserSupplied
 * forwards each call to its wrapped lambda unchanged.
 */
package kotlinx.coroutines

internal interface CancelHandler : NotCompleted {
    fun b(cause: Throwable?)

    /** Wraps a user-supplied function as a cancel handler. */
    class UserSupplied(private val a: (Throwable?) -> Unit) : CancelHandler {
        override fun b(cause: Throwable?) {
            a(cause)
        }

        override fun toString(): String =
            "CancelHandler.UserSupplied[" + DebugStringsKt.a(a) + "@" + DebugStringsKt.b(this) + "]"
    }
}
