package ch.blick.news.pushNotifications.ui

import ch.blick.news.base.event.UiEvent

/**
 * Marker interface for UI events within the PushNotifications feature.
 */
interface PushNotificationUiEvent : UiEvent
