/*
 * Passes attach events and drops detach events, so a widget whose last debounced state is detached
 * is not tracked.
 */
package ch.blick.news.news.blu.controller.ai.article.questions

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsViewModel

internal object AttachedViewModelPredicate : (AttachStateChangedEvent<AiArticleQuestionsViewModel>) -> Boolean {
    override fun invoke(it: AttachStateChangedEvent<AiArticleQuestionsViewModel>): Boolean {
        return it.isAttached
    }
}
