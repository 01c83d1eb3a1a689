/*
 * Singleton event sent when the blocker's login link is tapped.
 */
package ch.blick.news.news.commenting.ui.blocker.ui

data object SubscriptionBlockerLoginButtonClickEvent : CommentingSubscriptionBlockerUiEvent
