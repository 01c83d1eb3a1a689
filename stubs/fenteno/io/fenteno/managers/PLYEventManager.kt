// Stand-in for the paywall SDK io.fenteno (not served): the SDK's events, handed to the app's event listener.
package io.fenteno.managers

import io.fenteno.ext.Fenteno
import io.fenteno.ext.PLYEvent

object PLYEventManager {
    fun newEvent(event: PLYEvent) {
        Fenteno.eventListener?.onEvent(event)
    }
}
