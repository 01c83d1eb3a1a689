// Stand-in for the paywall SDK io.fenteno (not served): the SDK's storage of its configuration, of the events it
// tracks and of the app version and install date it last saw; kept in memory here. The configuration is the
// default one, as there is no paywall backend to fetch another.
package io.fenteno.storage

import io.fenteno.models.PLYAsset

class PLYConfiguration {
    val trackedEvents: List<String> = emptyList()
    internal val assetsToPrefetch: List<PLYAsset> = emptyList()
    val offeringMaxNumber: Int = 3
}

class PLYStorage {
    var clientVersionCode: Long? = null
    var appInstalledAt: String? = null
    var configuration: PLYConfiguration = PLYConfiguration()
        private set
    var trackedEvents: List<String> = emptyList()
        private set

    fun saveTrackedEvents(events: List<String>) {
        trackedEvents = events
    }

    fun clear() {
        clientVersionCode = null
        appInstalledAt = null
        configuration = PLYConfiguration()
        trackedEvents = emptyList()
    }
}
