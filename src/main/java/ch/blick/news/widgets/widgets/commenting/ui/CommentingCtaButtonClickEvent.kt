/*
 * Commenting event for a CTA button click, carrying its CommentingViewModel.
 */
package ch.blick.news.widgets.widgets.commenting.ui

data class CommentingCtaButtonClickEvent(
    val viewModel: CommentingViewModel,
) : CommentingEvent
