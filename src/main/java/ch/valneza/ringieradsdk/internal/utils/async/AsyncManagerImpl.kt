/*
 * Sends work either to a single background thread or to the Android main thread's message queue.
 */
package ch.valneza.ringieradsdk.internal.utils.async

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

internal class AsyncManagerImpl : AsyncManager {

    /**
     * A single-threaded executor runs background tasks one at a time, in the order they were
     * submitted.
     */
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    override fun runInBackground(runnable: Runnable) {
        executor.execute(runnable)
    }

    override fun runOnMainThread(runnable: Runnable) {
        // Builds a new Handler on the main looper for each call and posts the runnable to run
        // later on the main thread.
        Handler(Looper.getMainLooper()).post(runnable)
    }
}
