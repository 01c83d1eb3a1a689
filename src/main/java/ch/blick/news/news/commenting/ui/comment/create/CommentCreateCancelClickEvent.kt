package ch.blick.news.news.commenting.ui.comment.create

/**
 * Emitted when the cancel button of a "create comment" view is clicked.
 */
data class CommentCreateCancelClickEvent(
	/**
	 * Where this click was initiated.
	 */
	val viewModel: CommentCreateViewModel
) : CommentCreateViewEvent
