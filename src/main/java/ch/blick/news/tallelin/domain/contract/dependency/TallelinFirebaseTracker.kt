/*
 * Contract for recording a Firebase tracking event together with the Metadata passed with it.
 */
package ch.blick.news.tallelin.domain.contract.dependency

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata

interface TallelinFirebaseTracker {

	fun trackEvent(event: FirebaseTrackingEvent, metadata: Metadata)

}
