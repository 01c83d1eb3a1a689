/*
 * Keeps a process-wide set of fetch listeners and relays load or failure events to every
 * registered one. Adds, removes and notifications all go through the collection helper extensions,
 * which receive this object as their first argument.
 */
package ch.valneza.ringieradsdk.internal.utils.audienzz

import ch.valneza.ringieradsdk.internal.extensions.addSafely
import ch.valneza.ringieradsdk.internal.extensions.forEachSnapshot
import ch.valneza.ringieradsdk.internal.extensions.removeSafely
import ch.valneza.ringieradsdk.internal.utils.baselistener.BaseListener

internal object AudienzzListenerManager : BaseListener<AudienzzFetchListener> {

    /**
     * As a set, it holds a given listener only once, however often it is added.
     */
    val listeners = mutableSetOf<AudienzzFetchListener>()

    fun addListener(listener: AudienzzFetchListener) {
        listeners.addSafely(this, listener)
    }

    fun removeListener(listener: AudienzzFetchListener) {
        listeners.removeSafely(this, listener)
    }

    fun notifyLoaded() {
        listeners.forEachSnapshot(this, AudienzzFetchListener::onLoaded)
    }

    fun notifyFailed() {
        listeners.forEachSnapshot(this, AudienzzFetchListener::onFailed)
    }
}
