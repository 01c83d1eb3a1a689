/*
 * Stateless action that makes TrackingDebugView drop its back callback and subscriptions.
 */
package ch.blick.news.news.debug.trackingdebug.ui

object ReleaseResourcesAction : TrackingDebugViewModelAction
