/*
 * Converts an AiQuestionDto into an AiQuestion and requires both id and text to be non-null and
 * non-blank. Nothing is caught here, so a MissingDtoParameterException from either parser
 * propagates out of toAiQuestion. Because id is parsed first, its error is the one reported when
 * both fields are missing.
 */
package ch.blick.news.news.data.ai.dto.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.data.ai.AiQuestion
import ch.blick.news.news.data.ai.dto.AiQuestionDto

class AiQuestionDtoMapper {

    @VisibleForTesting
    fun parseId(aiQuestionDto: AiQuestionDto): String = aiQuestionDto.id?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException(
        "Unable to provide the id because it is missing or blank. dto: $aiQuestionDto"
    )

    @VisibleForTesting
    fun parseText(aiQuestionDto: AiQuestionDto): String = aiQuestionDto.text?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException(
        "Unable to provide the text because it is missing or blank. dto: $aiQuestionDto"
    )

    fun toAiQuestion(aiQuestionDto: AiQuestionDto): AiQuestion = AiQuestion(
        id = parseId(aiQuestionDto),
        text = parseText(aiQuestionDto),
    )
}
