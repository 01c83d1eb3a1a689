/*
 * Turns a topic overview DTO into a TopicFmtOverviewModel, or into null when a required field is
 * missing. The background image, logo image and title are required: each helper throws
 * MissingDtoParameterException when its value is absent, and createModel catches that exception.
 * The block and subscription flag come only from the optional ForcedValues, never from the DTO.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.data.dto.TopicFmtOverviewDto
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.TopicFmtOverviewModel
import timber.log.Timber

class TopicFmtOverviewDtoMapper(
    private val imageDtoMapper: ImageDtoMapper
) {
    /**
     * Returns null instead of a partial model when any required mapper throws. The exception is
     * logged at debug level only, so the caller just sees that no model was built.
     */
    fun createModel(forcedValues: ForcedValues?, topicFmtOverviewDto: TopicFmtOverviewDto): TopicFmtOverviewModel? {
        return try {
            TopicFmtOverviewModel(
                backgroundImageModel = mapBackgroundImage(topicFmtOverviewDto),
                block = getForcedBlock(forcedValues),
                subscriptionRequired = getForcedBoolean(forcedValues),
                logoImageModel = mapLogosImage(topicFmtOverviewDto),
                title = mapTitle(topicFmtOverviewDto)
            )
        } catch (exception: MissingDtoParameterException) {
            Timber.d(exception)
            null
        }
    }

    /**
     * Throws when backgroundImageDto is null, which makes createModel return null.
     */
    @VisibleForTesting fun mapBackgroundImage(topicFmtOverviewDto: TopicFmtOverviewDto): ImageModel {
        val backgroundImage = topicFmtOverviewDto.backgroundImageDto?.let(imageDtoMapper::toImageModel)
        return backgroundImage ?: throw MissingDtoParameterException(
            "Unable to get backgroundImageModel from followMyTeamOverviewDto: $topicFmtOverviewDto"
        )
    }

    /**
     * Uses the same rule as the background image but reads logosImageDto.
     */
    @VisibleForTesting fun mapLogosImage(topicFmtOverviewDto: TopicFmtOverviewDto): ImageModel {
        val logosImage = topicFmtOverviewDto.logosImageDto?.let(imageDtoMapper::toImageModel)
        return logosImage ?: throw MissingDtoParameterException(
            "Unable to get logosImageModel from followMyTeamOverviewDto: $topicFmtOverviewDto"
        )
    }

    @VisibleForTesting fun mapTitle(topicFmtOverviewDto: TopicFmtOverviewDto): String {
        // takeIf rejects blank titles as well as null ones, so a title of "  " also throws.
        return topicFmtOverviewDto.title?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException(
            "Unable to get title from followMyTeamOverviewDto: $topicFmtOverviewDto"
        )
    }

    /**
     * Returns null whenever forcedValues is null.
     */
    @VisibleForTesting fun getForcedBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    /**
     * The flag comes only from forcedValues, with no fallback to the DTO, so it is null whenever
     * forcedValues is null.
     */
    @VisibleForTesting fun getForcedBoolean(forcedValues: ForcedValues?): Boolean? {
        return forcedValues?.subscriptionRequired
    }
}
