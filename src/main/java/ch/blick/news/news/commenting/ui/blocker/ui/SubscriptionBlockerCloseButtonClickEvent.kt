/*
 * Singleton event sent when the blocker's close button is tapped.
 */
package ch.blick.news.news.commenting.ui.blocker.ui

data object SubscriptionBlockerCloseButtonClickEvent : CommentingSubscriptionBlockerUiEvent
