package ch.blick.news.configuration.blu.provider

import ch.blick.news.base.configuration.BackendUrl
import ch.blick.news.base.preference.Preference
import ch.blick.news.configuration.model.Configuration

internal class TrackingConfigurationProvider(preference: Preference) {

    /**
     * Recording of Firebase tracking events (for the tracking debug view) is on in debug builds.
     */
    internal fun getTrackingConfiguration(buildConfiguration: Configuration.Build): Configuration.Tracking =
        Configuration.Tracking(
            comScoreAppName = "",
            comScoreBrand = "",
            comScorePublisherId = "",
            isFirebaseTrackingEventRecordingEnabled = buildConfiguration.isDebug,
            kropkaApiKey = "",
            kropkaApplicationRootPath = "",
            kropkaTenantId = "",
            liveMonitorBaseUrl = BackendUrl.of(LIVE_MONITOR_BASE_URL, "tracking"),
            liveMonitorSid = "",
            platformRegion = "",
            prolitterisBaseUrl = BackendUrl.of(PROLITTERIS_BASE_URL, "tracking"),
        )

    companion object {
        private const val LIVE_MONITOR_BASE_URL = "https://livemonitor.tracking.example/"
        private const val PROLITTERIS_BASE_URL = "https://prolitteris.tracking.example/"
    }
}
