/*
 * Marker type for the screen actions the debug view model emits.
 */
package ch.blick.news.news.debug.trackingdebug.ui

interface TrackingDebugViewModelAction
