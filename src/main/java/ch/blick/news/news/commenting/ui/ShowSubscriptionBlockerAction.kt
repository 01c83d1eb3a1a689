package ch.blick.news.news.commenting.ui

/**
 * This action is sent to the UI to command displaying the subscription blocker.
 */
object ShowSubscriptionBlockerAction : CommentingViewModelAction
