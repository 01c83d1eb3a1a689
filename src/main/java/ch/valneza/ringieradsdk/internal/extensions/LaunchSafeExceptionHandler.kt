package ch.valneza.ringieradsdk.internal.extensions

import ch.valneza.ringieradsdk.external.error.GalviLinError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * A custom CoroutineExceptionHandler that safely handles coroutine exceptions.
 *
 * Uses a [CoroutineScope] to launch the error handling coroutine with a given [CoroutineDispatcher],
 * and wraps thrown exceptions into a [GalviLinError] passed to the [block] handler.
 */
internal class LaunchSafeExceptionHandler(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val block: suspend (GalviLinError) -> Unit,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * Handles the exception by launching a coroutine on the given scope and dispatcher,
     * and forwarding the error to the provided [block].
     *
     * @param context The coroutine context.
     * @param exception The exception thrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The block is a suspend function, so it cannot be called from handleException directly.
        // Launching on scope lets it run on dispatcher, and it runs only if scope is still active.
        scope.launch(dispatcher) {
            // exception.message may be null, so the original exception is kept as exceptionOrNull.
            block(GalviLinError(exception.message, throwable = exception))
        }
    }
}
