/*
 * Event sent when the reply composer's cancel control is clicked; it carries the parent id and the
 * model.
 */
package ch.blick.news.news.commenting.ui.answer.create

data class AnswerCreateCancelClickEvent(val fatherId: Long, val viewModel: AnswerCreateViewModel) : AnswerCreateEvent
