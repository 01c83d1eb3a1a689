/*
 * Defines the closed set of user interactions that the AI article questions widget reports as
 * WidgetEvents, each carrying its AiArticleQuestionsViewModel so a single `when` over the sealed
 * type can handle every case.
 */
package ch.blick.news.widgets.widgets.ai.article.questions.ui

import androidx.annotation.Dimension
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.widgets.ai.WidgetAiAnswer
import ch.blick.news.widgets.widgets.ai.WidgetAiQuestion

sealed interface AiArticleQuestionsEvent : WidgetEvent {
    data class QuestionClick(val question: WidgetAiQuestion, val viewModel: AiArticleQuestionsViewModel) :
        AiArticleQuestionsEvent

    data class ArticleNumberClick(
        val article: WidgetAiAnswer.Article,
        @param:Dimension val distanceToCarousel: Int,
        val viewModel: AiArticleQuestionsViewModel,
    ) : AiArticleQuestionsEvent

    data class CarouselArticleClick(val article: WidgetAiAnswer.Article, val viewModel: AiArticleQuestionsViewModel) : AiArticleQuestionsEvent
    data class CloseButtonClick(val viewModel: AiArticleQuestionsViewModel) : AiArticleQuestionsEvent
    /**
     * buttonLabel carries the text of the tapped button along with the event.
     */
    data class MoreInfoClick(val buttonLabel: String, val viewModel: AiArticleQuestionsViewModel) : AiArticleQuestionsEvent
    data class RetryButtonClick(val viewModel: AiArticleQuestionsViewModel) : AiArticleQuestionsEvent
}
