/*
 * Closed set of details-screen events, each also a general debug-view event.
 */
package ch.blick.news.news.debug.trackingdebug.ui.details

import ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewEvent

sealed interface TrackingDebugViewDetailsEvent : TrackingDebugViewEvent
