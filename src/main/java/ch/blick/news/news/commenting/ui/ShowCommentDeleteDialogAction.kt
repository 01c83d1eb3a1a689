/*
 * Asks the UI to open a delete dialog for a comment, whose father ID may be null.
 */
package ch.blick.news.news.commenting.ui

data class ShowCommentDeleteDialogAction(
    val commentId: Long,
    val fatherId: Long?,
) : CommentingViewModelAction
