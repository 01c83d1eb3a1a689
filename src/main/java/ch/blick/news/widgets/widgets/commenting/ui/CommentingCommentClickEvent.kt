/*
 * Commenting event for a comment click, carrying its CommentingViewModel.
 */
package ch.blick.news.widgets.widgets.commenting.ui

data class CommentingCommentClickEvent(
    val viewModel: CommentingViewModel,
) : CommentingEvent
