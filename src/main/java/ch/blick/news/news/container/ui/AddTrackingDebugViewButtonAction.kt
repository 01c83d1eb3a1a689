/*
 * Singleton action with no payload; every use shares one instance.
 */
package ch.blick.news.news.container.ui

object AddTrackingDebugViewButtonAction : NewsContainerViewModelAction
