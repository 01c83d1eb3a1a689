package ch.valneza.ringieradsdk.internal.utils.audienzz

import ch.valneza.ringieradsdk.internal.extensions.addToListeners
import ch.valneza.ringieradsdk.internal.extensions.notifyListeners
import ch.valneza.ringieradsdk.internal.extensions.removeFromListeners
import ch.valneza.ringieradsdk.internal.utils.baselistener.BaseListener

/**
 * This is a process-wide singleton, so listeners stay referenced until removed.
 */
internal object AudienzzListenerManager : BaseListener<AudienzzFetchListener> {

    /**
     * A set holds each equal listener once, so adding the same listener twice still notifies it
     * once.
     */
    override val listeners = mutableSetOf<AudienzzFetchListener>()

    override fun addListener(listener: AudienzzFetchListener) {
        addToListeners(listeners, this, listener)
    }

    override fun removeListener(listener: AudienzzFetchListener) {
        removeFromListeners(listeners, this, listener)
    }

    fun notifyLoaded() {
        notifyListeners(listeners, this, AudienzzFetchListener::onLoaded)
    }

    fun notifyFailed() {
        notifyListeners(listeners, this, AudienzzFetchListener::onFailed)
    }
}
