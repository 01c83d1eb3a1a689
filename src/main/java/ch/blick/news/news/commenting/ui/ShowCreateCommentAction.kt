/*
 * A singleton action with no data that asks the UI to show comment creation.
 */
package ch.blick.news.news.commenting.ui

object ShowCreateCommentAction : CommentingViewModelAction
