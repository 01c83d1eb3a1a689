package ch.blick.news.news.commenting.ui.comment.create

/**
 * Configuration actions that can be applied to the "create comment" view.
 * It allows for actions like displaying the keyboard, requesting focus, etc.
 */
sealed class CommentCreateViewModelAction
