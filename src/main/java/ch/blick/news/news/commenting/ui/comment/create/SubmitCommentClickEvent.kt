package ch.blick.news.news.commenting.ui.comment.create

/**
 * Indicates that the user entered a comment and clicked submit.
 */
data class SubmitCommentClickEvent(
	/**
	 * The text of the user that wants to submit this comment.
	 */
	val text: String,

	/**
	 * The view model that initialized this "click submit" event.
	 */
	val viewModel: CommentCreateViewModel
) : CommentCreateViewEvent
