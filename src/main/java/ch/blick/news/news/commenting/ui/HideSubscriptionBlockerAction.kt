/*
 * Stateless CommentingViewModelAction singleton that carries no payload at all.
 */
package ch.blick.news.news.commenting.ui

object HideSubscriptionBlockerAction : CommentingViewModelAction
