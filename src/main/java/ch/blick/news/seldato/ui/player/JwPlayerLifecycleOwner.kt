/*
 * Gives the player a lifecycle driven by hand instead of by the host. resume moves it to resumed
 * and destroy ends it, so the player's lifetime follows these two calls.
 */
package ch.blick.news.seldato.ui.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class JwPlayerLifecycleOwner(lifecycleOwner: LifecycleOwner) : LifecycleOwner {
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(lifecycleOwner)

    fun resume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    fun destroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
