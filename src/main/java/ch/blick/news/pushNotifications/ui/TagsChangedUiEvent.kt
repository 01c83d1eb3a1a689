/*
 * Carries each known tag name mapped to whether it is active.
 */
package ch.blick.news.pushNotifications.ui

data class TagsChangedUiEvent(val tagsMap: Map<String, Boolean>) : PushNotificationUiEvent
