/*
 * Tracking contract in which three event calls pair a string or Firebase event with
 * CydeVoMetadata. Article views and offers are tracked by id, and the offer id is optional for
 * views.
 */
package ch.blick.news.cydevo.ui.contract.dependency

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.cydevo.ui.CydeVoMetadata

interface CydeVoTracker {

    fun trackEvent(eventValue: String, metadata: CydeVoMetadata)

    fun trackFirebaseEvent(event: FirebaseTrackingEvent, metadata: CydeVoMetadata)

    fun trackCustomEvent(eventValue: String, metadata: CydeVoMetadata)

    fun trackArticleView(articleId: String, aureusOfferId: String?)

    fun trackAureusOffer(aureusOfferId: String)
}
