/*
 * Wraps the app Tracker in an anonymous SettingsFirebaseTracker; each of its two methods hands its
 * arguments straight to a Tracker Firebase call, and no state is kept.
 */
package ch.blick.news.submodule.settings

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.settings.domain.contract.dependency.SettingsFirebaseTracker
import ch.blick.news.tracking.Tracker

class SettingsFirebaseTrackerMapper {
    fun mapToSettingsFirebaseTracker(tracker: Tracker) = object : SettingsFirebaseTracker {
        override fun trackEvent(event: FirebaseTrackingEvent, metadata: Metadata?) = tracker.trackFirebaseEvent(event = event, metadata = metadata)
        // A null value is passed on unchanged, so Tracker alone decides how a missing property
        // value is handled.
        override fun setUserProperty(name: String, value: String?) = tracker.trackFirebaseProperty(name = name, value = value)
    }
}
