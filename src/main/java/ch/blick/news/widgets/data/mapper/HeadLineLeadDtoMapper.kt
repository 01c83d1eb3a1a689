/*
 * Maps a headline-lead DTO plus page metadata into one of two widget models, chosen by the
 * metadata's target content subtype. The hero model carries an image, while the regular model
 * carries the publish and update dates and the metadata id instead. Both share the block,
 * catchword, lead, title, plus flag and subscription flag. Dates and images are converted through
 * the injected date and image mappers, and absent DTO values stay null rather than being
 * converted.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting

import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.dto.HeadLineLeadDto
import ch.blick.news.widgets.data.mapper.common.DateDtoMapper
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.HeadLineLeadHeroModel
import ch.blick.news.widgets.domain.entity.HeadLineLeadModel
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.common.DateModel

class HeadLineLeadDtoMapper(
    private val dateDtoMapper: DateDtoMapper,
    private val imageDtoMapper: ImageDtoMapper,
) {

    @VisibleForTesting
    fun mapBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    @VisibleForTesting
    fun mapTitle(headLineLeadDto: HeadLineLeadDto): String? {
        return headLineLeadDto.catchword
    }

    @VisibleForTesting
    fun mapSubtitle(metadata: Metadata): String? {
        // Feeds discussionTypeId in toModel; the hero model has no such field.
        return metadata.id
    }

    @VisibleForTesting
    fun mapImage(headLineLeadDto: HeadLineLeadDto): ImageModel? {
        // A missing image DTO yields null without calling the image mapper.
        return headLineLeadDto.imageDto?.let {
            imageDtoMapper.toImageModel(it)
        }
    }

    @VisibleForTesting
    fun mapCaption(headLineLeadDto: HeadLineLeadDto): String? {
        return headLineLeadDto.lead
    }

    @VisibleForTesting
    fun mapDate(headLineLeadDto: HeadLineLeadDto): DateModel? {
        // publishedAt here and updatedAt in mapEndDate go through the same date mapper, each
        // skipped when null.
        return headLineLeadDto.publishedAt?.let {
            dateDtoMapper.toDateModel(it)
        }
    }

    @VisibleForTesting
    fun mapCredit(headLineLeadDto: HeadLineLeadDto): String? {
        return headLineLeadDto.title
    }

    @VisibleForTesting
    fun mapEndDate(headLineLeadDto: HeadLineLeadDto): DateModel? {
        return headLineLeadDto.updatedAt?.let {
            dateDtoMapper.toDateModel(it)
        }
    }

    @VisibleForTesting
    fun isHighlighted(metadata: Metadata): Boolean {
        // Comparing with true makes a null plus flag read as false, so both models always get a
        // non-null value.
        return metadata.isPlus == true
    }

    @VisibleForTesting
    fun resolveFlag(
        forcedValues: ForcedValues?,
        headLineLeadDto: HeadLineLeadDto,
    ): Boolean? {
        // A non-null forced flag, false included, overrides the DTO; otherwise the DTO flag,
        // possibly null, is used.
        return forcedValues?.subscriptionRequired
            ?: headLineLeadDto.isSubscriptionRequired
    }

    @VisibleForTesting
    fun toModel(
        forcedValues: ForcedValues?,
        headLineLeadDto: HeadLineLeadDto,
        metadata: Metadata,
    ): HeadLineLeadModel {
        // Regular variant: dates and the metadata id are mapped, the image is not.
        return HeadLineLeadModel(
            block = mapBlock(forcedValues),
            catchword = mapTitle(headLineLeadDto),
            discussionTypeId = mapSubtitle(metadata),
            lead = mapCaption(headLineLeadDto),
            isPlus = isHighlighted(metadata),
            subscriptionRequired = resolveFlag(forcedValues, headLineLeadDto),
            publishedAt = mapDate(headLineLeadDto),
            updatedAt = mapEndDate(headLineLeadDto),
            title = mapCredit(headLineLeadDto),
        )
    }

    @VisibleForTesting
    fun toHeroModel(
        forcedValues: ForcedValues?,
        headLineLeadDto: HeadLineLeadDto,
        metadata: Metadata,
    ): HeadLineLeadHeroModel {
        return HeadLineLeadHeroModel(
            block = mapBlock(forcedValues),
            catchword = mapTitle(headLineLeadDto),
            imageModel = mapImage(headLineLeadDto),
            isPlus = isHighlighted(metadata),
            subscriptionRequired = resolveFlag(forcedValues, headLineLeadDto),
            lead = mapCaption(headLineLeadDto),
            title = mapCredit(headLineLeadDto),
        )
    }

    fun toWidgetModel(
        forcedValues: ForcedValues?,
        headLineLeadDto: HeadLineLeadDto,
        metadata: Metadata,
    ): WidgetModel {
        // Only HERO gets the hero model with its image; any other subtype falls back to the dated
        // regular model.
        return when (metadata.targetContentSubType) {
            Metadata.TargetContentSubType.HERO -> toHeroModel(forcedValues, headLineLeadDto, metadata)
            else -> toModel(forcedValues, headLineLeadDto, metadata)
        }
    }
}
