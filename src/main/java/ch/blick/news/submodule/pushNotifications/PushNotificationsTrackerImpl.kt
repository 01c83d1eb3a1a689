/*
 * Implements the push notifications tracker by forwarding to the app-wide Tracker. Events and
 * their metadata go to its Firebase event call, and user properties go to its Firebase property
 * call, with a null value passed on as is.
 */
package ch.blick.news.submodule.pushNotifications

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.pushNotifications.ui.contract.dependency.PushNotificationsTracker
import ch.blick.news.tracking.Tracker

class PushNotificationsTrackerImpl(
    private val tracker: Tracker
) : PushNotificationsTracker {
    override fun trackEvent(event: FirebaseTrackingEvent, metadata: Metadata?) {
        tracker.trackFirebaseEvent(event, metadata)
    }

    override fun setUserProperty(name: String, value: String?) {
        tracker.trackFirebaseProperty(name, value)
    }
}
