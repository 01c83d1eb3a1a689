/*
 * Event value holding one Firebase tracking report, with value equality from the data class.
 */
package ch.blick.news.news.debug.trackingdebug.ui.list

import ch.blick.news.base.tracking.FirebaseTrackingEventReport

internal data class TrackingDebugViewListEventClickEvent(val report: FirebaseTrackingEventReport): TrackingDebugViewListEvent
