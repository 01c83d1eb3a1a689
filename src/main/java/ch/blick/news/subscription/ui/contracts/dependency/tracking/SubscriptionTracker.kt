/*
 * Tracking dependency that subscription UI code reports to: Firebase events with optional
 * metadata, user properties, standalone metadata, and the start and end of a context with an
 * optional id.
 */
package ch.blick.news.subscription.ui.contracts.dependency.tracking

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata

interface SubscriptionTracker {

    fun trackEvent(event: FirebaseTrackingEvent, metadata: Metadata?)
    fun trackUserProperty(name: String, value: String?)
    fun trackContextStart(contextId: String?)
    fun trackMetadata(metadata: Metadata?)
    fun trackContextEnd(contextId: String?)
}
