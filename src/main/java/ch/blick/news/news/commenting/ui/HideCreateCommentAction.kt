/*
 * Stateless action singleton; every emission shares this one instance.
 */
package ch.blick.news.news.commenting.ui

object HideCreateCommentAction : CommentingViewModelAction
