/*
 * Sealed list-screen event type whose subtypes must sit in this package and module.
 */
package ch.blick.news.news.debug.trackingdebug.ui.list

import ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewEvent

sealed interface TrackingDebugViewListEvent: TrackingDebugViewEvent
