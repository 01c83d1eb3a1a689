/*
 * Data-free singleton event in the tracking debug list's sealed event family.
 */
package ch.blick.news.news.debug.trackingdebug.ui.list

internal object TrackingDebugViewListCloseClickEvent: TrackingDebugViewListEvent
