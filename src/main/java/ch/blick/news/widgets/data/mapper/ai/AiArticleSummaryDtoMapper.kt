/*
 * Builds an AI article summary model from a DTO whose text holds HTML list markup. parseItems
 * turns that markup into plain strings and is the only required part; when it throws, mapToModel
 * logs the exception at debug level and returns null. The title may be null, the block comes only
 * from the forced values, and the subscription flag prefers the DTO over the forced values.
 */
package ch.blick.news.widgets.data.mapper.ai

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.ai.AiArticleSummaryDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.ai.AiArticleSummaryModel
import org.jsoup.Jsoup
import timber.log.Timber

class AiArticleSummaryDtoMapper {

    @VisibleForTesting
    fun getSummary(
        aiArticleSummaryDto: AiArticleSummaryDto
    ): String? = aiArticleSummaryDto.title

    @VisibleForTesting
    fun resolveBlock(forcedValues: ForcedValues?): Block? = forcedValues?.block

    @VisibleForTesting
    fun parseItems(aiArticleSummaryDto: AiArticleSummaryDto): List<String> {
        val htmlString = aiArticleSummaryDto.text
        // Null, empty and whitespace-only text fail before any parsing. Otherwise
        // "<ul><li>A</li><li> </li></ul>" yields ["A"], while markup with no li entries, or only
        // blank ones, throws.
        if (htmlString.isNullOrBlank()) {
            throw MissingDtoParameterException(
                "Unable to map aiArticleSummaryDto because html text is missing: $aiArticleSummaryDto"
            )
        }

        // Keeps the non-blank contents of the HTML list entries
        return Jsoup.parse(htmlString).select("li")
            .map { it.text() }
            .filter { it.isNotBlank() }
            .takeUnless { it.isEmpty() }
            ?: throw MissingDtoParameterException(
                "Unable to map aiArticleSummaryDto because items are missing: $aiArticleSummaryDto"
            )
    }

    @VisibleForTesting
    fun resolveEnabled(aiArticleSummaryDto: AiArticleSummaryDto, forcedValues: ForcedValues?): Boolean? {
        // A non-null DTO flag overrides the forced value, which is used only when the DTO leaves
        // the flag null.
        return aiArticleSummaryDto.isSubscriptionRequired
            ?: forcedValues?.subscriptionRequired
    }

    fun mapToModel(
        aiArticleSummaryDto: AiArticleSummaryDto,
        forcedValues: ForcedValues?
    ): AiArticleSummaryModel? {
        return try {
            AiArticleSummaryModel(
                block = resolveBlock(forcedValues),
                isSubscriptionRequired = resolveEnabled(aiArticleSummaryDto, forcedValues),
                items = parseItems(aiArticleSummaryDto),
                title = getSummary(aiArticleSummaryDto)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    companion object

}
