package ch.blick.news.news.commenting.ui.comment.create

/**
 * Indicates that the user clicked the FAQ of the "create comment" view.
 */
data object CommentCreateFaqClickEvent : CommentCreateViewEvent
