/*
 * Reaction click on an answer, carrying the reaction's active flag and the answer's view model.
 */
package ch.blick.news.news.commenting.ui.answer

import ch.blick.news.news.commenting.data.Reaction

data class AnswerReactionClickEvent(
    val answerId: Long,
    val isActive: Boolean,
    val reaction: Reaction,
    val viewModel: AnswerViewModel
) : AnswerEvent
