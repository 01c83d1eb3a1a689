/*
 * Contract for running work on a background thread or the main thread.
 */
package ch.valneza.ringieradsdk.internal.utils.async

interface AsyncManager {

    fun runInBackground(runnable: Runnable)

    fun runOnMainThread(runnable: Runnable)
}
