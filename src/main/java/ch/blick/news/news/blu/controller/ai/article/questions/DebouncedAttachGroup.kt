/*
 * Turns one widget's stream of attach-state events into that widget, emitted only once its state
 * has stayed unchanged for timeoutMillis on the given scheduler and ended attached. With 400 ms,
 * an attach at 0 followed by a detach at 200 yields only the detach at 600, which the predicate
 * drops. An attach at 0 on its own yields the widget at 400.
 */
package ch.blick.news.news.blu.controller.ai.article.questions

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsViewModel
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.observables.GroupedObservable
import java.util.concurrent.TimeUnit

internal class DebouncedAttachGroup(
    private val timeoutMillis : Long,
    private val scheduler : Scheduler
) : (GroupedObservable<AiArticleQuestionsViewModel, AttachStateChangedEvent<AiArticleQuestionsViewModel>>) -> ObservableSource<out AiArticleQuestionsViewModel> {
    override fun invoke(
        groupedObservable: GroupedObservable<AiArticleQuestionsViewModel, AttachStateChangedEvent<AiArticleQuestionsViewModel>>
    ): ObservableSource<out AiArticleQuestionsViewModel> {
        return groupedObservable.debounce(timeoutMillis, TimeUnit.MILLISECONDS, scheduler)
            .filter(AttachedViewModelPredicate::invoke)
            .map(AttachedViewModelExtractor::invoke)
    }
}
