/*
 * Takes the view model out of an attach-state event; DebouncedAttachGroup uses it to turn each
 * surviving debounced event into the widget to track.
 */
package ch.blick.news.news.blu.controller.ai.article.questions

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsViewModel

internal object AttachedViewModelExtractor : (AttachStateChangedEvent<AiArticleQuestionsViewModel>) -> AiArticleQuestionsViewModel {
    override fun invoke(it: AttachStateChangedEvent<AiArticleQuestionsViewModel>): AiArticleQuestionsViewModel {
        return it.item
    }
}
