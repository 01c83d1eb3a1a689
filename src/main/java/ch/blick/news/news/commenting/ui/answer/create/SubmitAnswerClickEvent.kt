/*
 * Event sent on submit; it carries the typed reply text, the parent id and the model.
 */
package ch.blick.news.news.commenting.ui.answer.create

data class SubmitAnswerClickEvent(
    val fatherId: Long,
    val text: String,
    val viewModel: AnswerCreateViewModel
) : AnswerCreateEvent
