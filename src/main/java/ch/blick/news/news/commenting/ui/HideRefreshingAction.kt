/*
 * Data-free action object; matching with is or == finds the same instance.
 */
package ch.blick.news.news.commenting.ui

object HideRefreshingAction : CommentingViewModelAction
