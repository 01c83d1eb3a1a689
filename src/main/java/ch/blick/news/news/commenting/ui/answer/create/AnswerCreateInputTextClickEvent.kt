/*
 * Event sent when the reply input field is tapped; it carries the originating model.
 */
package ch.blick.news.news.commenting.ui.answer.create

data class AnswerCreateInputTextClickEvent(val viewModel: AnswerCreateViewModel) : AnswerCreateEvent
