// Stand-in for the paywall SDK io.fenteno (not served): a coroutine scope of the SDK, run by its own job.
package io.fenteno.common

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

interface PLYCoroutineScope : CoroutineScope {
    val job: Job

    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Default
}
