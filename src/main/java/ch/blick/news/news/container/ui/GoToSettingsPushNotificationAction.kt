/*
 * Stateless object action with no payload; all references point to one instance.
 */
package ch.blick.news.news.container.ui

object GoToSettingsPushNotificationAction : NewsContainerViewModelAction
