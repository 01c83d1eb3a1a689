/*
 * Sealed base for one-off events sent from the view model to the dialog.
 */
package ch.blick.news.news.commenting.ui.report

sealed class CommentReportViewModelAction
