/*
 * Stateless singleton action; the list view answers it by clearing its subscriptions.
 */
package ch.blick.news.news.debug.trackingdebug.ui.list

internal object ReleaseResourcesAction: TrackingDebugViewListViewModelAction
