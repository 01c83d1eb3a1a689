/*
 * Returns the event's view model as the groupBy key, so each widget instance gets its own group
 * and its own debounce timer.
 */
package ch.blick.news.news.blu.controller.ai.article.questions

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsViewModel

internal object AttachedViewModelSelector : (AttachStateChangedEvent<AiArticleQuestionsViewModel>) -> AiArticleQuestionsViewModel {
    override fun invoke(it: AttachStateChangedEvent<AiArticleQuestionsViewModel>): AiArticleQuestionsViewModel {
        return it.item
    }
}
