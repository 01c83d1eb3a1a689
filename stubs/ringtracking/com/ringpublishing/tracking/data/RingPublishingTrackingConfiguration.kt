// Stand-in for the Ring Publishing tracking SDK (com.ringpublishing:tracking, not served): the app's tracking setup.
package com.ringpublishing.tracking.data

import java.net.URL

/**
 * Events are sent to trackingEndpointUrl; the default points at the tracking host, or, when the
 * app's base-URL setting (system property news.backend.root) is set, at its "tracking/" prefix as
 * every backend base URL of the app.
 */
data class RingPublishingTrackingConfiguration(
    val tenantIdentifier: String,
    val applicationKey: String,
    val applicationRootPath: String,
    val trackingEndpointUrl: URL = URL(
        System.getProperty("news.backend.root")?.takeIf { it.isNotBlank() }?.let { it.removeSuffix("/") + "/tracking/" }
            ?: DEFAULT_TRACKING_ENDPOINT
    ),
) {
    companion object {
        const val DEFAULT_TRACKING_ENDPOINT = "https://events.ringpublishing.com/"
    }
}
