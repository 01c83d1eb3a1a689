/*
 * Marker type for one-off actions the list view model emits to its view.
 */
package ch.blick.news.news.debug.trackingdebug.ui.list

sealed interface TrackingDebugViewListViewModelAction
