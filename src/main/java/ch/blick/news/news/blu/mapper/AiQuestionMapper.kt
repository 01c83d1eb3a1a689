/*
 * Copies an AiQuestion's id and text into a WidgetAiQuestion for the widget layer.
 */
package ch.blick.news.news.blu.mapper

import ch.blick.news.news.data.ai.AiQuestion
import ch.blick.news.widgets.widgets.ai.WidgetAiQuestion

class AiQuestionMapper {

    fun mapQuestion(aiQuestion: AiQuestion) =
        WidgetAiQuestion(
            id = aiQuestion.id,
            text = aiQuestion.text
        )
}
