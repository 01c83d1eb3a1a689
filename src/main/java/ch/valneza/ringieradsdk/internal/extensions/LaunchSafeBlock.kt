package ch.valneza.ringieradsdk.internal.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/**
 * Runs [block] with the job held in [jobRef], if one is set.
 */
internal class LaunchSafeBlock(
    private val jobRef: Ref.ObjectRef<Job>,
    private val block: suspend (Job) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // With no job set, block is skipped and invoke returns without suspending.
        val job = jobRef.element ?: return
        block(job)
    }
}
