/*
 * Marks row events so they fit the broader TrackingDebugViewEvent stream.
 */
package ch.blick.news.news.debug.trackingdebug.ui.list.event

import ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewEvent

interface TrackingDebugViewEventViewEvent : TrackingDebugViewEvent
