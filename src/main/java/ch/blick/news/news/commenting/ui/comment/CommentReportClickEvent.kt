/*
 * Comment event carrying only the id of the comment being reported.
 */
package ch.blick.news.news.commenting.ui.comment

data class CommentReportClickEvent(val commentId: Long) : CommentEvent
