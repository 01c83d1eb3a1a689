package ch.valneza.ringieradsdk.internal.extensions

import ch.valneza.ringieradsdk.internal.misc.Logger
import kotlinx.coroutines.delay

/**
 * Runs a suspending block with retry logic if it fails.
 *
 * Retries the provided [block] up to [times] times if it throws an exception. After each
 * unsuccessful attempt, waits for an increasing delay calculated with [initialDelay] and
 * [factor], but not exceeding [maxDelay], before trying again.
 *
 * Logs each failed attempt with the given [logMessage] through [Logger].
 * If all retries fail, runs the block one final time (unprotected).
 *
 * @param times Number of times to attempt the block.
 * @param initialDelay Time in milliseconds to wait before the first retry (default: 1000).
 * @param maxDelay Maximum delay between retries in milliseconds (default: 3000).
 * @param factor Multiplier applied to the delay after each retry (default: 2.0).
 * @param logMessage Message used in log output when a retry fails (default: "failed").
 * @param tag Optional tag to distinguish logs for this retry sequence.
 * @param block The suspending function to execute.
 * @return The result of the block, or throws the error of the final attempt.
 */
suspend fun <T> retry(
    times: Int,
    initialDelay: Long = 1000,
    maxDelay: Long = 3000,
    factor: Double = 2.0,
    logMessage: String = "failed",
    tag: String = "",
    block: suspend () -> T
): T {
    // Each retry waits one step longer, up to maxDelay. With the defaults the waits are 1000, then
    // 2000, then 3000 ms, because 4000 is capped to 3000.
    var currentDelay = initialDelay
    // Only times - 1 attempts are caught. With times = 3, two failures are logged before the final
    // call. With times <= 1 no attempt is caught.
    repeat(times - 1) { i ->
        try {
            return block()
        } catch (e: Throwable) {
            // A blank tag adds nothing, so the message has no leading space.
            Logger.logError("${"$tag ".ifBlank { "" }}Attempt ${i + 1} $logMessage: ${e.message ?: ""}")
        }
        delay(currentDelay)
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
    }
    // A failure here is not caught and reaches the caller.
    return block()
}
