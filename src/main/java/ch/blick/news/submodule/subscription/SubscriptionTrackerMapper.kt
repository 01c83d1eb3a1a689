/*
 * Adapts the app Tracker to the subscription module's tracker contract through an anonymous object
 * built on each call; every method delegates to exactly one Tracker method, with no state of its
 * own.
 */
package ch.blick.news.submodule.subscription

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.subscription.ui.contracts.dependency.tracking.SubscriptionTracker
import ch.blick.news.tracking.Tracker

class SubscriptionTrackerMapper {
    fun mapToSubscriptionTracker(tracker: Tracker) = object : SubscriptionTracker {
        override fun trackEvent(event: FirebaseTrackingEvent, metadata: Metadata?) = tracker.trackFirebaseEvent(event, metadata)
        override fun trackUserProperty(name: String, value: String?) = tracker.trackFirebaseProperty(name, value)
        // The start of a context is recorded as a paywall event for that context id.
        override fun trackContextStart(contextId: String?) = tracker.trackPaywall(contextId = contextId)
        override fun trackMetadata(metadata: Metadata?) = tracker.trackPageMetadata(metadata = metadata)
        // The end of a context is recorded as a Piano offer click, so each end call appears in
        // Tracker as that click.
        override fun trackContextEnd(contextId: String?) = tracker.trackPianoOfferClick(contextId = contextId)
    }
}
