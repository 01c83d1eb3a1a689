package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.data.dto.ElreVanDto
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardHorizontalDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserToiVideoDtoMapper
import ch.blick.news.widgets.domain.entity.ElreVanModel
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.domain.entity.WidgetModel

/**
 * Maps the featured videos widget: the main video teaser first, then the horizontal teasers.
 */
class ElreVanDtoMapper internal constructor(
    private val sectionHeaderDtoMapper: SectionHeaderDtoMapper,
    private val teaserStandardHorizontalDtoMapper: TeaserStandardHorizontalDtoMapper,
    private val teaserToiVideoDtoMapper: TeaserToiVideoDtoMapper,
) {

    /**
     * Teasers that fail to map are dropped; with no teaser left the widget is dropped.
     */
    fun toModel(forcedValues: ForcedValues?, elreVanDto: ElreVanDto): ElreVanModel? {
        val items = mapItems(forcedValues, elreVanDto)
        if (items.isEmpty()) return null
        return ElreVanModel(
            block = forcedValues?.block,
            isSubscriptionRequired = resolveFlag(forcedValues, elreVanDto),
            items = items,
            itemsTitle = elreVanDto.itemsTitle,
            sectionHeaderModel = mapSectionHeader(elreVanDto),
        )
    }

    @VisibleForTesting
    fun mapItems(forcedValues: ForcedValues?, elreVanDto: ElreVanDto): List<WidgetModel> =
        listOfNotNull(elreVanDto.mainItem?.let { teaserToiVideoDtoMapper.mapTeaser(forcedValues, it) }) +
            elreVanDto.itemDtos.orEmpty().mapNotNull { teaserStandardHorizontalDtoMapper.mapTeaser(forcedValues, it) }

    /**
     * A non-null forced value wins, even when it is false.
     */
    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, elreVanDto: ElreVanDto): Boolean? =
        forcedValues?.subscriptionRequired ?: elreVanDto.isSubscriptionRequired

    @VisibleForTesting
    fun mapSectionHeader(elreVanDto: ElreVanDto): SectionHeaderModel? =
        elreVanDto.sectionHeaderDto?.let { sectionHeaderDtoMapper.toModel(forcedValues = null, sectionHeaderDto = it) }
}
