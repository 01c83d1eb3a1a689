/*
 * Keeps only attach-state events whose item is this widget's view model, checked on the item
 * itself since the event's type argument is erased.
 */
package ch.blick.news.news.blu.controller.ai.article.questions

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsViewModel

internal object AttachedViewModelFilter : (RecyclerViewEvent) -> Boolean {
    override fun invoke(it: RecyclerViewEvent): Boolean {
        return it is AttachStateChangedEvent<*> && it.item is AiArticleQuestionsViewModel
    }
}
