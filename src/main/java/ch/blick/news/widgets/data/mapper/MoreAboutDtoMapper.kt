/*
 * Builds a MoreAboutModel from a DTO that holds a list of horizontal standard teasers and an
 * optional section header. Each teaser is handed to TeaserStandardHorizontalDtoMapper with the
 * same ForcedValues, and teasers that mapper rejects are dropped. The only hard requirement
 * checked here is a non-empty item list. When that list is null or empty, extractItems throws, and
 * mapMoreAbout logs a warning and returns null. The block and subscription flag take ForcedValues
 * first and the DTO second.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.MoreAboutDto
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardHorizontalDto
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardHorizontalDtoMapper
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.MoreAboutModel
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel

import timber.log.Timber

class MoreAboutDtoMapper(
    private val sectionHeaderDtoMapper: SectionHeaderDtoMapper,
    private val teaserStandardHorizontalDtoMapper: TeaserStandardHorizontalDtoMapper,
) {

    fun mapMoreAbout(forcedValues: ForcedValues?, moreAboutDto: MoreAboutDto): MoreAboutModel? {
        return try {
            // A non-empty input list can still produce an empty items list when every teaser maps
            // to null, and that case is not rejected. For example, two item DTOs that both fail
            // give a model with zero items.
            MoreAboutModel(
                block = extractBlock(forcedValues),
                isSubscriptionRequired = resolveMoreAboutFlag(forcedValues, moreAboutDto),
                items = extractItems(moreAboutDto).mapNotNull { dto -> mapTeaser(forcedValues, dto) },
                sectionHeader = mapSectionHeader(moreAboutDto),
            )
        } catch (e: MissingDtoParameterException) {
            Timber.w(e)
            null
        }
    }

    /**
     * The separator is switched off on every mapped teaser inside this widget, whatever the teaser
     * mapper set it to.
     */
    @VisibleForTesting
    fun mapTeaser(
        forcedValues: ForcedValues?,
        teaserStandardHorizontalDto: TeaserStandardHorizontalDto,
    ): TeaserStandardHorizontalModel? =
        teaserStandardHorizontalDtoMapper.mapTeaser(forcedValues, teaserStandardHorizontalDto)
            ?.copy(isSeparatorVisible = false)

    @VisibleForTesting
    fun extractBlock(forcedValues: ForcedValues?): Block? = forcedValues?.block

    @VisibleForTesting
    fun resolveMoreAboutFlag(
        forcedValues: ForcedValues?,
        moreAboutDto: MoreAboutDto,
    ): Boolean? = forcedValues?.subscriptionRequired ?: moreAboutDto.isSubscriptionRequired

    /**
     * takeIf turns an empty list into null, so an empty list and a missing list both reach the
     * same exception.
     */
    @VisibleForTesting
    fun extractItems(moreAboutDto: MoreAboutDto) =
        moreAboutDto.itemDtos?.takeIf(List<*>::isNotEmpty)
            ?: throw MissingDtoParameterException(
                "Unable to extract items from MoreAboutDto because items are null or empty: $moreAboutDto"
            )

    @VisibleForTesting
    fun mapSectionHeader(moreAboutDto: MoreAboutDto): SectionHeaderModel? =
        moreAboutDto.sectionHeaderDto?.let { sectionHeaderDto ->
            sectionHeaderDtoMapper.toModel(null, sectionHeaderDto)
        }
}
