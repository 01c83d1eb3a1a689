/*
 * Converts an AI article questions DTO into its domain model. The block comes only from the forced
 * values, and the subscription flag comes from the DTO first, with the forced value as the
 * fallback. mapToModel drives the helpers; a missing title makes it log at debug level and return
 * null instead of throwing.
 */
package ch.blick.news.widgets.data.mapper.ai

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.ai.AiArticleQuestionsDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.ai.AiArticleQuestionsModel
import timber.log.Timber

class AiArticleQuestionsDtoMapper {

    @VisibleForTesting
    fun resolveBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    @VisibleForTesting
    fun requireTitle(aiArticleQuestionsDto: AiArticleQuestionsDto): String {
        // Null and blank titles both fail, so a title of "  " throws just like a missing one.
        return aiArticleQuestionsDto.title
            ?.takeIf { it.isNotBlank() }
            ?: throw MissingDtoParameterException(
                "Unable to get the title from the AiArticleQuestionsDto because it is missing. dto=$aiArticleQuestionsDto"
            )
    }

    @VisibleForTesting
    fun resolveEnabled(
        aiArticleQuestionsDto: AiArticleQuestionsDto,
        forcedValues: ForcedValues?
    ): Boolean? {
        // The DTO's own flag wins here: DTO true with forced false gives true. Only a null DTO
        // flag falls back to the forced one, which may itself be null.
        return aiArticleQuestionsDto.isSubscriptionRequired ?: forcedValues?.subscriptionRequired
    }

    fun mapToModel(
        aiArticleQuestionsDto: AiArticleQuestionsDto,
        forcedValues: ForcedValues?
    ): AiArticleQuestionsModel? {
        return try {
            AiArticleQuestionsModel(
                block = resolveBlock(forcedValues),
                isSubscriptionRequired = resolveEnabled(aiArticleQuestionsDto, forcedValues),
                title = requireTitle(aiArticleQuestionsDto)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

}
