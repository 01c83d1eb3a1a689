// Stand-in for the Ring Publishing tracking SDK (com.ringpublishing:tracking, not served): identifier callbacks.
package com.ringpublishing.tracking.delegate

import com.ringpublishing.tracking.RingPublishingTracking
import com.ringpublishing.tracking.TrackingIdentifierError
import com.ringpublishing.tracking.data.TrackingIdentifier

interface RingPublishingTrackingDelegate {

    fun ringPublishingTrackingDidAssignTrackingIdentifier(
        ringPublishingTracking: RingPublishingTracking,
        identifier: TrackingIdentifier,
    )

    fun ringPublishingTrackingDidFailToRetrieveTrackingIdentifier(
        ringPublishingTracking: RingPublishingTracking,
        error: TrackingIdentifierError,
    )
}
