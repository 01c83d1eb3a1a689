/*
 * Builds a SportRelatedEntitiesModel from a DTO and hands each list entry to
 * SportRelatedEntitiesItemDtoMapper. The block and the subscription flag come from the optional
 * forced values, and the title may be null. Only the item list is required; if it is absent,
 * createModel logs the failure and returns null.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.sport.SportRelatedEntitiesDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.sport.SportRelatedEntitiesModel
import timber.log.Timber

class SportRelatedEntitiesDtoMapper(
    private val sportRelatedEntitiesItemDtoMapper: SportRelatedEntitiesItemDtoMapper,
) {
    fun createModel(
        forcedValues: ForcedValues?,
        relatedEntitiesDto: SportRelatedEntitiesDto,
    ): SportRelatedEntitiesModel? {
        return try {
            SportRelatedEntitiesModel(
                block = extractBlock(forcedValues),
                isSubscriptionRequired = extractEnabledFlag(forcedValues),
                items = getItems(relatedEntitiesDto),
                title = getTitle(relatedEntitiesDto),
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    @VisibleForTesting
    fun extractBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    /**
     * Invalid entries are dropped one at a time because createItem returns null for them. Example:
     * three entries, two of them lacking a link, give a one-element list. A null list, or a list
     * whose entries are all dropped, throws instead.
     */
    @VisibleForTesting
    fun getItems(relatedEntitiesDto: SportRelatedEntitiesDto): List<SportRelatedEntitiesModel.Item> {
        return relatedEntitiesDto.items?.mapNotNull { sportRelatedEntitiesItemDtoMapper.createItem(it) }
            .takeIf { it.orEmpty().isNotEmpty() }
            ?: throw MissingDtoParameterException("Missing relatedEntities in itemDto=$relatedEntitiesDto")
    }

    @VisibleForTesting
    fun getTitle(relatedEntitiesDto: SportRelatedEntitiesDto): String? {
        return relatedEntitiesDto.title
    }

    @VisibleForTesting
    fun extractEnabledFlag(forcedValues: ForcedValues?): Boolean? {
        return forcedValues?.subscriptionRequired
    }
}
