/*
 * Turns a lead-image DTO into a LeadImageModel for the widget list, building each field with a
 * small helper, and returns null instead of a model when the title is unusable. The block and
 * subscription flag look at the optional ForcedValues first, so caller-supplied values override
 * what the DTO carries. extractTitle is the one helper here that throws; mapLeadImage catches its
 * MissingDtoParameterException and logs it at debug level. The image is delegated to
 * ImageDtoMapper, and the catchword style depends only on whether the page metadata is a dossier.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isDossier
import ch.blick.news.widgets.data.dto.LeadImageDto
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.LeadImageModel

import timber.log.Timber

class LeadImageDtoMapper(
    private val imageDtoMapper: ImageDtoMapper,
) {

    fun mapLeadImage(
        forcedValues: ForcedValues?,
        leadImageDto: LeadImageDto,
        metadata: Metadata,
    ): LeadImageModel? {
        // A MissingDtoParameterException from any helper turns the result into null instead of
        // propagating. Arguments are evaluated in the order written, so the image is already
        // mapped before a blank title is detected.
        return try {
            LeadImageModel(
                block = extractBlock(forcedValues),
                catchword = extractCatchword(leadImageDto),
                catchwordStyle = resolveCatchwordStyle(metadata),
                imageModel = mapImage(leadImageDto),
                isSubscriptionRequired = resolveLeadImageFlag(forcedValues, leadImageDto),
                title = extractTitle(leadImageDto),
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    @VisibleForTesting
    fun extractBlock(forcedValues: ForcedValues?): Block? =
        forcedValues?.block

    @VisibleForTesting
    fun extractCatchword(leadImageDto: LeadImageDto): String? =
        leadImageDto.catchword

    @VisibleForTesting
    fun resolveCatchwordStyle(metadata: Metadata): LeadImageModel.CatchwordStyle =
        if (metadata.isDossier()) LeadImageModel.CatchwordStyle.UPPERCASED
        else LeadImageModel.CatchwordStyle.DEFAULT

    /**
     * When imageDto is null, ImageDtoMapper is not called and the model gets a null image. When it
     * is called, the credit is passed along and the caption is left null.
     */
    @VisibleForTesting
    fun mapImage(leadImageDto: LeadImageDto): ImageModel? =
        leadImageDto.imageDto?.let { imageDto ->
            imageDtoMapper.toImageModelWithCaption(
                caption = null,
                creditDto = leadImageDto.creditDto,
                imageDto = imageDto,
            )
        }

    @VisibleForTesting
    fun extractTitle(leadImageDto: LeadImageDto): String {
        val title = leadImageDto.title
        // Null, empty and whitespace-only titles are all rejected; for example "  " throws just
        // like null does.
        if (title.isNullOrBlank()) {
            throw MissingDtoParameterException(
                "Unable to extract LeadImageModel from LeadImageDto because missing title: $leadImageDto"
            )
        }
        return title
    }

    /**
     * The Elvis operator falls back to the DTO only when the forced value is null, so a forced
     * false wins over a DTO true. With no ForcedValues, the DTO flag is used, and it may itself be
     * null.
     */
    @VisibleForTesting
    fun resolveLeadImageFlag(forcedValues: ForcedValues?, leadImageDto: LeadImageDto): Boolean? =
        forcedValues?.subscriptionRequired ?: leadImageDto.isSubscriptionRequired
}
