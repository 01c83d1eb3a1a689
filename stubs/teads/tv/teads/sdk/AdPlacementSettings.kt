// Stand-in for the Teads SDK (tv.teads.sdk.android:sdk), which is not served: only what the app calls.
package tv.teads.sdk

/**
 * Settings of a placement.
 */
class AdPlacementSettings private constructor(val debugModeEnabled: Boolean) {
    class Builder {
        private var debugModeEnabled = false

        fun enableDebug(): Builder = apply { debugModeEnabled = true }

        fun build(): AdPlacementSettings = AdPlacementSettings(debugModeEnabled)
    }
}
