/*
 * A singleton NewsContainerViewModelAction carrying no data, shared by every dispatch.
 */
package ch.blick.news.news.container.ui

object RemoveTrackingDebugViewAction : NewsContainerViewModelAction
