// Stand-in for the Ring Publishing tracking SDK (com.ringpublishing:tracking, not served): the app's tracking setup.
package com.ringpublishing.tracking.data

import java.net.URL

/**
 * Events are sent to trackingEndpointUrl; the default points at the tracking host, a launcher or
 * test passes its own (e.g. a local server).
 */
data class RingPublishingTrackingConfiguration(
    val tenantIdentifier: String,
    val applicationKey: String,
    val applicationRootPath: String,
    val trackingEndpointUrl: URL = URL(DEFAULT_TRACKING_ENDPOINT),
) {
    companion object {
        const val DEFAULT_TRACKING_ENDPOINT = "https://events.ringpublishing.com/"
    }
}
