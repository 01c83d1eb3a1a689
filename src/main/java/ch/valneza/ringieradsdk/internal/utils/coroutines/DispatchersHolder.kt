package ch.valneza.ringieradsdk.internal.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Holds the coroutine dispatchers.
 *
 * @property io Dispatcher for IO operations.
 * @property default Dispatcher for CPU-bound work.
 * @property unconfined Unconfined dispatcher.
 * @property main Dispatcher for main/UI thread operations.
 */
internal data class DispatchersHolder(
    val io: CoroutineDispatcher = Dispatchers.IO,
    val default: CoroutineDispatcher = Dispatchers.Default,
    val unconfined: CoroutineDispatcher = Dispatchers.Unconfined,
    val main: CoroutineDispatcher = Dispatchers.Main,
)
