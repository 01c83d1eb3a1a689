/*
 * Builds LoadMoreAnswersViewModel instances and supplies the shared uiScheduler, so callers pass
 * only the event subject and the model.
 */
package ch.blick.news.news.commenting.ui.blu.factory

import ch.blick.news.news.commenting.data.model.LoadMoreAnswersModel
import ch.blick.news.news.commenting.ui.answer.loadmore.LoadMoreAnswersEvent
import ch.blick.news.news.commenting.ui.answer.loadmore.LoadMoreAnswersViewModel
import io.reactivex.Scheduler
import io.reactivex.subjects.Subject

internal class LoadMoreAnswersViewModelFactory(
    private val uiScheduler: Scheduler,
) {
    /**
     * A new view model is made on each call.
     */
    fun create(
        eventSubject: Subject<in LoadMoreAnswersEvent>,
        model: LoadMoreAnswersModel,
    ) = LoadMoreAnswersViewModel(
        eventSubject = eventSubject,
        model = model,
        uiScheduler = uiScheduler,
    )
}
