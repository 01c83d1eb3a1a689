/*
 * Reply click on an answer, carrying the author's name and the father ID.
 */
package ch.blick.news.news.commenting.ui.answer

data class AnswerReplyClickEvent(
    val authorName: String,
    val fatherId: Long
) : AnswerEvent
