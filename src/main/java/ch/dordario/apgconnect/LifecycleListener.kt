/*
 * Observes a lifecycle and forwards its ON_STOP and ON_START events, each logged first, to
 * APGSDKManager as background and foreground notifications. Instances come only from create, which
 * may send one foreground notification immediately.
 */
package ch.dordario.apgconnect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import ch.dordario.apgconnect.utils.APGLog

/**
 * [LifecycleObserver] to propagate the application's lifecycle events up
 * to the [APGSDKManager].
 */
internal class LifecycleListener private constructor(
    private val manager: APGSDKManager
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        APGLog.debug(APGLog.Category.SYSTEM, "LL: Did enter background")
        manager.onEnterBackground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        APGLog.debug(APGLog.Category.SYSTEM, "LL: Did enter foreground")
        manager.onEnterForeground()
    }

    companion object {
        @JvmStatic
        fun create(apgsdkManager: APGSDKManager, currentState: Lifecycle.State): LifecycleObserver {
            val listener = LifecycleListener(apgsdkManager)

            // Only the STARTED state triggers the immediate foreground call, because this is an
            // identity check against that single constant. RESUMED or any other state gets none.
            if (currentState === Lifecycle.State.STARTED) {
                listener.onEnterForeground()
            }

            return listener
        }
    }
}
