/*
 * Asks the UI to open a report dialog for a comment, whose father ID may be null.
 */
package ch.blick.news.news.commenting.ui

data class ShowReportDialogAction(
    val commentId: Long,
    val fatherId: Long?,
) : CommentingViewModelAction
