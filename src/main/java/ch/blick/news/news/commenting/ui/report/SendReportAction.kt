/*
 * Carries accepted, non-empty report text to the dialog's report callback.
 */
package ch.blick.news.news.commenting.ui.report

data class SendReportAction(
    val reportMessage: String,
) : CommentReportViewModelAction()
