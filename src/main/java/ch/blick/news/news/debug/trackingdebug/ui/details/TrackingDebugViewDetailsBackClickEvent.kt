/*
 * Singleton event sent when the user leaves the details screen.
 */
package ch.blick.news.news.debug.trackingdebug.ui.details

object TrackingDebugViewDetailsBackClickEvent : TrackingDebugViewDetailsEvent
