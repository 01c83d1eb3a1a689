// Stand-in for the paywall SDK io.fenteno (not served): the SDK's start state, its count of app sessions and
// whether the application is visible (the process is started, by ProcessLifecycleOwner).
package io.fenteno.managers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

object PLYSessionManager {
    var sdkStarted: Boolean = false
    var sdkStartDuration: Long? = null
    var sdkStartError: String? = null

    var numberOfAppSessions: Int = 0
        private set

    fun startNewSession() {
        numberOfAppSessions++
    }

    fun isApplicationVisible(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
