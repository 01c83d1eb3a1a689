/*
 * Implements the Tallelin tracker contract with one override that delegates to the FirebaseTracker
 * given in the constructor and returns its result. No other state is kept, so behaviour depends
 * entirely on that tracker.
 */
package ch.blick.news.submodule.tallelin

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.tallelin.domain.contract.dependency.TallelinFirebaseTracker
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.tracking.firebase.FirebaseTracker

/**
 * Forwards Tallelin events and their metadata unchanged to the shared FirebaseTracker.
 */
internal class TallelinFirebaseTrackerImpl(private val firebaseTracker: FirebaseTracker) : TallelinFirebaseTracker {
    override fun trackEvent(
        event: FirebaseTrackingEvent,
        metadata: Metadata,
    ) = firebaseTracker.trackEvent(event, metadata)
}
