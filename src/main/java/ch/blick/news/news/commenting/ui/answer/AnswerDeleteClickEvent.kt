/*
 * Delete click on an answer, whose father ID is never null here, unlike in the dialog action.
 */
package ch.blick.news.news.commenting.ui.answer

data class AnswerDeleteClickEvent(
    val commentId: Long,
    val fatherId: Long
) : AnswerEvent
