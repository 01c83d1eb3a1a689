/*
 * Lifecycle contract for the managers; BaseManager supplies start, stop and isRunning.
 */
package ch.dordario.apgconnect

interface IManagerLifecycle {
    fun start()
    fun stop()
    fun pause()
    fun resume()
    fun isRunning(): Boolean
}
