/*
 * Builds AnswerViewModel instances from an answer model, reusing one mapper and one uiScheduler
 * for all of them.
 */
package ch.blick.news.news.commenting.ui.blu.factory

import ch.blick.news.news.commenting.data.Reaction
import ch.blick.news.news.commenting.data.model.AnswerModel
import ch.blick.news.news.commenting.ui.answer.AnswerEvent
import ch.blick.news.news.commenting.ui.answer.AnswerViewModel
import ch.blick.news.news.commenting.ui.blu.mapper.AnswerModelMapper
import io.reactivex.Scheduler
import io.reactivex.subjects.Subject

internal class AnswerViewModelFactory(
    private val answerModelMapper: AnswerModelMapper,
    private val uiScheduler: Scheduler,
) {
    /**
     * A null answerReaction passes through as activeReaction, and isPostingEnabled is handed over
     * as postingEnabled. Only the parameter names differ.
     */
    fun create(
        answerReaction: Reaction?,
        eventSubject: Subject<in AnswerEvent>,
        isPostingEnabled: Boolean,
        model: AnswerModel,
    ) = AnswerViewModel(
        activeReaction = answerReaction,
        answerModelMapper = answerModelMapper,
        eventSubject = eventSubject,
        postingEnabled = isPostingEnabled,
        model = model,
        uiScheduler = uiScheduler,
    )
}
