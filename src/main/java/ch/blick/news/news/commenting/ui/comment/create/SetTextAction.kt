package ch.blick.news.news.commenting.ui.comment.create

/**
 * Sets the text that is displayed in the top text field of the "create comment" view.
 */
data class SetTextAction(val text: String) : CommentCreateViewModelAction()
