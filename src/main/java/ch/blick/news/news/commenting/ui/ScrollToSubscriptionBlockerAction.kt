package ch.blick.news.news.commenting.ui

/**
 * This action is sent to the UI to command scrolling to the subscription blocker.
 */
object ScrollToSubscriptionBlockerAction : CommentingViewModelAction
