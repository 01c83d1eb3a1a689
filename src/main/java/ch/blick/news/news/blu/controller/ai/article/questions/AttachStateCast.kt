/*
 * Casts a recycler view event to an attach-state event for this widget's view model. Generic types
 * are erased, so the cast checks only the raw type. It relies on AttachedViewModelFilter having
 * run first to guarantee the item type.
 */
package ch.blick.news.news.blu.controller.ai.article.questions

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsViewModel

internal object AttachStateCast : (RecyclerViewEvent) -> AttachStateChangedEvent<AiArticleQuestionsViewModel> {
    override fun invoke(it: RecyclerViewEvent): AttachStateChangedEvent<AiArticleQuestionsViewModel> {
        @Suppress("UNCHECKED_CAST")
        return it as AttachStateChangedEvent<AiArticleQuestionsViewModel>
    }
}
