/*
 * Contract for analytics: it sends a tracking event with page metadata, which may be null, and
 * sets a user property by key, whose value may be null.
 */
package ch.blick.news.settings.domain.contract.dependency

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata

interface SettingsFirebaseTracker {

    fun trackEvent(
        trackingEvent: FirebaseTrackingEvent,
        metadata: Metadata?,
    )

    fun setUserProperty(
        key: String,
        value: String?,
    )
}
