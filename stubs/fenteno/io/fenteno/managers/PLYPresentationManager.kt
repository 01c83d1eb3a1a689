// Stand-in for the paywall SDK io.fenteno (not served): the presentation manager's display state.
package io.fenteno.managers

object PLYPresentationManager {
    var isDarkModeEnabled: Boolean = false
}
