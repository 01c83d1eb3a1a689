/*
 * Singleton tracking debug event with no data, so one shared instance serves every emission.
 */
package ch.blick.news.news.debug.trackingdebug.ui

object TrackingDebugViewCloseEvent : TrackingDebugViewEvent
