/*
 * Stateless action that removes the current details screen from TrackingDebugView.
 */
package ch.blick.news.news.debug.trackingdebug.ui

object RemoveDetailsScreenAction : TrackingDebugViewModelAction
