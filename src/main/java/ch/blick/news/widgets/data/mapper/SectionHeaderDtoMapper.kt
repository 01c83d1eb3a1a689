/*
 * Builds a SectionHeaderModel from a SectionHeaderDto, with the title as the only required field.
 * The accent colour, call-to-action text and link href are copied across, and the logo is
 * delegated to SectionHeaderLogoDtoMapper. The block and subscription flag come only from
 * ForcedValues. A missing or blank title makes toModel log a warning and return null.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.data.dto.SectionHeaderDto
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import timber.log.Timber

class SectionHeaderDtoMapper(
    private val sectionHeaderLogoDtoMapper: SectionHeaderLogoDtoMapper
) {

    /**
     * The optional type is passed straight to the model and defaults to null, since nothing in the
     * DTO supplies it.
     */
    fun toModel(
        forcedValues: ForcedValues?,
        sectionHeaderDto: SectionHeaderDto,
        type: SectionHeaderModel.Type? = null
    ): SectionHeaderModel? {
        return try {
            SectionHeaderModel(
                block = forcedBlock(forcedValues),
                borderColorHex = extractId(sectionHeaderDto),
                ctaText = extractSubtitle(sectionHeaderDto),
                isSubscriptionRequired = resolveFlag(forcedValues),
                link = extractLink(sectionHeaderDto),
                partnerLogo = extractLogo(sectionHeaderDto),
                title = extractTitle(sectionHeaderDto),
                type = type
            )
        } catch (e: MissingDtoParameterException) {
            Timber.w(e)
            null
        }
    }

    @VisibleForTesting
    fun forcedBlock(forcedValues: ForcedValues?): Block? = forcedValues?.block

    @VisibleForTesting
    fun extractId(sectionHeaderDto: SectionHeaderDto): String? = sectionHeaderDto.accentColor

    @VisibleForTesting
    fun extractSubtitle(sectionHeaderDto: SectionHeaderDto): String? = sectionHeaderDto.ctaText

    @VisibleForTesting
    fun extractLink(sectionHeaderDto: SectionHeaderDto): Link? = sectionHeaderDto.linkDto?.href?.toLink()

    /**
     * A logo that the logo mapper cannot build comes back as null and leaves the header intact,
     * because that mapper catches its own exception.
     */
    @VisibleForTesting
    fun extractLogo(sectionHeaderDto: SectionHeaderDto): SectionHeaderModel.Logo? =
        sectionHeaderDto.logoDto?.let { source ->
            sectionHeaderLogoDtoMapper.toLogo(source)
        }

    @VisibleForTesting
    fun extractTitle(sectionHeaderDto: SectionHeaderDto): String =
        sectionHeaderDto.title?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException(
            "Unable to get the section header title from sectionHeaderDto: $sectionHeaderDto"
        )

    /**
     * Only ForcedValues is consulted, so with no forced values the flag is null.
     */
    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?): Boolean? = forcedValues?.subscriptionRequired

}
