/*
 * Contract for sending Firebase tracking events with optional page metadata and setting user
 * properties, whose value may be null.
 */
package ch.blick.news.pushNotifications.ui.contract.dependency

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata

interface PushNotificationsTracker {
    fun trackEvent(event: FirebaseTrackingEvent, metadata: Metadata?)
    fun setUserProperty(name: String, value: String?)
}
