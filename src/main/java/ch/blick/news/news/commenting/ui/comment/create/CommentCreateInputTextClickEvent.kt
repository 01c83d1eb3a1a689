package ch.blick.news.news.commenting.ui.comment.create

/**
 * Emitted when the input text block of a "create comment" view is clicked.
 */
data class CommentCreateInputTextClickEvent(
	/**
	 * Where this click was initiated.
	 */
	val viewModel: CommentCreateViewModel
) : CommentCreateViewEvent
