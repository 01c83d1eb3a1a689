/*
 * Reply click event carrying the replied comment's id and its author name.
 */
package ch.blick.news.news.commenting.ui.comment

data class CommentReplyClickEvent(val authorName: String, val commentId: Long) : CommentEvent
