// Stand-in for the Ring Publishing tracking SDK (com.ringpublishing:tracking, not served): gives the keep-alive
// tracker the current scroll state of the content page.
package com.ringpublishing.tracking.delegate

import com.ringpublishing.tracking.RingPublishingTracking
import com.ringpublishing.tracking.data.ContentMetadata
import com.ringpublishing.tracking.data.KeepAliveContentStatus

interface RingPublishingTrackingKeepAliveDataSource {

    fun ringPublishingTrackingDidAskForKeepAliveContentStatus(
        ringPublishingTracking: RingPublishingTracking,
        contentMetadata: ContentMetadata,
    ): KeepAliveContentStatus?
}
