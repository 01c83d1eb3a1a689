/*
 * Converts a SectionalDto into a flat list of widget models. createSectionalModels is the entry
 * point. It builds one ForcedValues from SectionalBlock and the section's subscription flag. It
 * then maps the header through SectionHeaderDtoMapper and the main and remaining items through
 * WidgetDtoMapper. The other methods are the steps of that flow, exposed for tests.
 */
package ch.blick.news.news.data.widget.dto.sectional.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.widget.dto.WidgetDtoMapper
import ch.blick.news.news.data.widget.dto.sectional.SectionalDto
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.data.mapper.SectionHeaderDtoMapper
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.domain.entity.SectionalBlock
import ch.blick.news.widgets.domain.entity.WidgetModel

class SectionalDtoMapper(
    private val sectionHeaderDtoMapper: SectionHeaderDtoMapper,
    private val widgetDtoMapper: WidgetDtoMapper,
) {
    /**
     * Every section is tagged with the single SectionalBlock, which feeds ForcedValues in
     * createSectionalModels.
     */
    @VisibleForTesting
    fun getBlock(): Block {
        return SectionalBlock
    }

    @VisibleForTesting
    fun createSectionHeader(
        forcedValues: ForcedValues?,
        sectionalDto: SectionalDto,
    ): SectionHeaderModel? {
        // Without a header DTO there is no header model. When present, it is always mapped with
        // type SECTION.
        return sectionalDto.sectionHeaderDto?.let { nonNullSectionHeaderDto ->
            sectionHeaderDtoMapper.toModel(
                forcedValues,
                nonNullSectionHeaderDto,
                SectionHeaderModel.Type.SECTION,
            )
        }
    }

    @VisibleForTesting
    fun collectItems(
        sectionalDto: SectionalDto,
    ): MutableList<WidgetDto> {
        // The main item goes first, then the other items in order, so main M with items [A, B]
        // gives [M, A, B]. If both are null, the list is empty.
        val widgets = mutableListOf<WidgetDto>()
        sectionalDto.mainItemDto?.let(widgets::add)
        sectionalDto.itemDtos?.let(widgets::addAll)
        return widgets
    }

    @VisibleForTesting
    internal fun createWidgetModels(
        forcedValues: ForcedValues?,
        metadata: Metadata,
        sectionalDto: SectionalDto,
    ): List<WidgetModel> {
        // All items are mapped in one call, so the order built by collectItems reaches
        // WidgetDtoMapper unchanged.
        return widgetDtoMapper.map(
            forcedValues,
            metadata,
            collectItems(sectionalDto)
        )
    }

    @VisibleForTesting
    fun getSubscriptionRequired(sectionalDto: SectionalDto): Boolean? {
        // This may be null when the DTO has no flag, and it is passed as is into ForcedValues.
        return sectionalDto.isSubscriptionRequired
    }

    fun createSectionalModels(metadata: Metadata, sectionalDto: SectionalDto): List<WidgetModel> {
        val block = getBlock()
        // The same forced values apply to the header and to every item of the section
        val forcedValues = ForcedValues(
            block = block,
            subscriptionRequired = getSubscriptionRequired(sectionalDto)
        )
        val sectionHeaderModel = createSectionHeader(
            forcedValues = forcedValues,
            sectionalDto = sectionalDto
        )
        // The header, if present, is placed before the items, so the result is the header followed
        // by whatever WidgetDtoMapper returns for [main, items...].
        val widgetModels = mutableListOf<WidgetModel>().apply {
            sectionHeaderModel?.also(::add)
            addAll(
                createWidgetModels(
                    forcedValues = forcedValues,
                    metadata = metadata,
                    sectionalDto = sectionalDto,
                )
            )
        }
        return widgetModels
    }
}
