/*
 * Single action pushed through observeActions each time requestCommentFocus is called on the view
 * model.
 */
package ch.blick.news.news.commenting.ui.comment.create

object RequestFocusOnCommentAction : CommentCreateViewModelAction()
