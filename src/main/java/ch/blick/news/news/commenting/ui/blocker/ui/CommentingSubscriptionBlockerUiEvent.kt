/*
 * Marker type for every event the subscription blocker pushes into the commenting event stream.
 */
package ch.blick.news.news.commenting.ui.blocker.ui

import ch.blick.news.news.commenting.ui.CommentingEvent

sealed interface CommentingSubscriptionBlockerUiEvent: CommentingEvent
