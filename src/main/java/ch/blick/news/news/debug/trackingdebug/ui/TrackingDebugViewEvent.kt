/*
 * Marker interface with no members that groups the tracking debug screen events under NewsEvent.
 */
package ch.blick.news.news.debug.trackingdebug.ui

import ch.blick.news.news.interfaces.NewsEvent

interface TrackingDebugViewEvent : NewsEvent
