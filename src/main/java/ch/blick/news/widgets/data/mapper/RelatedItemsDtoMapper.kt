/*
 * Maps a RelatedItemsDto into a list of horizontal standard teasers by delegating each entry to
 * TeaserStandardHorizontalDtoMapper. Every teaser is mapped with the block forced to
 * RelatedItemsBlock and the subscription flag forced to false. Each result is then copied with
 * isActive set to false.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.RelatedItemsDto
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardHorizontalDto
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardHorizontalDtoMapper
import ch.blick.news.widgets.domain.entity.RelatedItemsBlock
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel
import timber.log.Timber

class RelatedItemsDtoMapper(
    private val teaserStandardHorizontalDtoMapper: TeaserStandardHorizontalDtoMapper
) {

    fun mapItems(relatedItemsDto: RelatedItemsDto): List<TeaserStandardHorizontalModel>? {
        // A single ForcedValues instance is shared by every item in the list.
        val forcedValues = ForcedValues(block = RelatedItemsBlock, subscriptionRequired = false)
        return try {
            // Entries that the teaser mapper returns as null are dropped, so the result can be an
            // empty list. Only a null or empty item list gives null, which is logged as a warning.
            extractItems(relatedItemsDto)
                .mapNotNull { dto ->
                    mapItem(forcedValues, dto)
                }
        } catch (e: MissingDtoParameterException) {
            Timber.w(e)
            null
        }
    }

    @VisibleForTesting
    fun extractItems(relatedItemsDto: RelatedItemsDto): List<TeaserStandardHorizontalDto> =
        relatedItemsDto.itemDtos?.takeIf { it.isNotEmpty() } ?: throw MissingDtoParameterException(
            "Unable to get items from relatedItemsDto: $relatedItemsDto"
        )

    @VisibleForTesting
    fun mapItem(
        forcedValues: ForcedValues?,
        teaserStandardHorizontalDto: TeaserStandardHorizontalDto
    ): TeaserStandardHorizontalModel? =
        teaserStandardHorizontalDtoMapper.mapTeaser(forcedValues, teaserStandardHorizontalDto)
            ?.copy(isActive = false)
}
