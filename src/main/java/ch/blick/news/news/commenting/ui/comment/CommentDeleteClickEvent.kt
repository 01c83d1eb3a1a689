/*
 * Event carrying the id of a comment whose delete control was clicked.
 */
package ch.blick.news.news.commenting.ui.comment

data class CommentDeleteClickEvent(val commentId: Long) : CommentEvent
