/*
 * Builds AnswerCreateViewModel instances. It holds the layout provider and uiScheduler once, so
 * callers pass only the per-answer event subject and fatherId.
 */
package ch.blick.news.news.commenting.ui.blu.factory

import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateEvent
import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateViewModel
import ch.blick.news.news.commenting.ui.answer.create.blu.AnswerCreateLayoutProvider
import io.reactivex.Scheduler
import io.reactivex.subjects.Subject

internal class AnswerCreateViewModelFactory(
    private val answerCreateLayoutProvider: AnswerCreateLayoutProvider,
    private val uiScheduler: Scheduler,
) {
    /**
     * Each call returns a new view model, with the subject and fatherId passed through unchanged.
     */
    fun create(eventSubject: Subject<in AnswerCreateEvent>, fatherId: Long) = AnswerCreateViewModel(
        answerCreateLayoutProvider = answerCreateLayoutProvider,
        eventSubject = eventSubject,
        fatherId = fatherId,
        uiScheduler = uiScheduler,
    )
}
