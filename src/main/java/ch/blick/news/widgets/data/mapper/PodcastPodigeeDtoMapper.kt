/*
 * Builds a PodcastPodigeeModel from a PodcastPodigeeDto, taking the block from ForcedValues and
 * requiring a non-blank url. When the url is missing, extractUrl throws
 * MissingDtoParameterException. toModel catches it, logs it at debug level and returns null, so
 * callers must handle a null model.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.PodcastPodigeeDto
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.PodcastPodigeeModel
import timber.log.Timber

class PodcastPodigeeDtoMapper {

    fun toModel(forcedValues: ForcedValues?, podcastPodigeeDto: PodcastPodigeeDto): PodcastPodigeeModel? =
        try {
            PodcastPodigeeModel(
                block = forcedBlock(forcedValues),
                isSubscriptionRequired = resolveFlag(podcastPodigeeDto, forcedValues),
                url = extractUrl(podcastPodigeeDto)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }

    @VisibleForTesting
    fun forcedBlock(forcedValues: ForcedValues?): Block? = forcedValues?.block

    /**
     * Null, empty and whitespace-only urls are all rejected, and a valid url is returned as-is
     * without trimming.
     */
    @VisibleForTesting
    fun extractUrl(podcastPodigeeDto: PodcastPodigeeDto): String =
        podcastPodigeeDto.url?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException(
            "Unable to extract PodcastPodigeeModel from PodcastPodigeeDto because url is missing: $podcastPodigeeDto"
        )

    /**
     * There is no false default here, so a null forced value together with a null DTO flag gives
     * null.
     */
    @VisibleForTesting
    fun resolveFlag(podcastPodigeeDto: PodcastPodigeeDto, forcedValues: ForcedValues?): Boolean? =
        forcedValues?.subscriptionRequired ?: podcastPodigeeDto.isSubscriptionRequired

}
