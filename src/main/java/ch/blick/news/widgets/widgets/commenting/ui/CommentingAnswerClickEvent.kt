/*
 * Commenting event for an answer click, carrying its CommentingViewModel.
 */
package ch.blick.news.widgets.widgets.commenting.ui

data class CommentingAnswerClickEvent(
    val viewModel: CommentingViewModel,
) : CommentingEvent
