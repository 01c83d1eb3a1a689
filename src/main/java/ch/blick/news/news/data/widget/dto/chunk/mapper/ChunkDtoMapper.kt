/*
 * Turns a parsed ChunkDto into the ordered list of widget models shown for one chunk.
 * mapToWidgetModels builds a single ChunkBlock from the chunk's personalization and wraps it,
 * together with the subscription flag, into one ForcedValues. That ForcedValues is handed to both
 * the section header mapping and the widget mapping. The optional section header comes first. It
 * is followed by the mapped widgets, which collectWidgets gathers as main item, items with the
 * commercial widget spliced in, then the embedded item.
 */
package ch.blick.news.news.data.widget.dto.chunk.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.data.widget.dto.WidgetDtoMapper
import ch.blick.news.news.data.widget.dto.chunk.ChunkDto
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.extensions.resetLastHorizontalTeaser
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.data.mapper.SectionHeaderDtoMapper
import ch.blick.news.widgets.data.mapper.common.PersonalizationDtoMapper
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.ChunkBlock
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.domain.entity.WidgetModel
import timber.log.Timber

/**
 * Maps a [ChunkDto] to the flat list of widget models it contains.
 */
internal class ChunkDtoMapper internal constructor(
    private val personalizationDtoMapper: PersonalizationDtoMapper,
    private val sectionHeaderDtoMapper: SectionHeaderDtoMapper,
    private val widgetDtoMapper: WidgetDtoMapper,
) {
    /**
     * Order matters here: main widget, then the items (with the commercial widget inserted), then
     * the embedded widget. Missing or empty items are logged at debug level and treated as null
     * rather than failing the whole chunk.
     */
    private fun collectWidgets(chunkDto: ChunkDto) = buildList {
        val mainWidget = getMainWidget(chunkDto)

        mainWidget?.let(::add)

        val commercialWidget = getCommercialWidget(chunkDto)
        val items = try {
            requireItemWidgets(chunkDto)
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }

        // Without a commercial widget the items are added unchanged. With one, it is inserted
        // among the items, or added alone when there are no items. Example: items [a,b,c,d] plus
        // commercial X give [a,b,X,c,d].
        if (commercialWidget == null) {
            if (items != null) addAll(items)
        } else {
            val fixedItems = items?.toMutableList()?.insertCommercialWidget(commercialWidget)
            addAll(fixedItems ?: listOf(commercialWidget))
        }

        getEmbeddedWidget(chunkDto)?.let(::add)
    }

    @VisibleForTesting
    fun createBlock(chunkDto: ChunkDto): Block {
        val personalization = chunkDto.personalizationDto?.let(personalizationDtoMapper::toPersonalization)
        return ChunkBlock(personalization = personalization)
    }

    @VisibleForTesting
    fun getCommercialWidget(chunkDto: ChunkDto) = chunkDto.commercialWidgetDto

    @VisibleForTesting
    fun getEmbeddedWidget(chunkDto: ChunkDto) = chunkDto.embeddedWidgetDto

    /**
     * ifEmpty turns an empty list into null, so both a null and an empty list throw
     * MissingDtoParameterException. Only emptiness is checked; the size of the list is not
     * enforced.
     */
    @VisibleForTesting
    fun requireItemWidgets(chunkDto: ChunkDto) = chunkDto.itemWidgetDtos?.ifEmpty { null }
        ?: throw MissingDtoParameterException("Unable to get the items from chunkDto. Every chunk should contain always 4 items! chunkDto: $chunkDto")

    @VisibleForTesting
    fun getMainWidget(chunkDto: ChunkDto) = chunkDto.mainWidgetDto

    @VisibleForTesting
    fun createSectionHeader(
        chunkDto: ChunkDto,
        forcedValues: ForcedValues,
    ): SectionHeaderModel? {
        // A chunk without a section header yields null, so no header model is added to the output.
        val sectionHeader = chunkDto.sectionHeaderDto ?: return null
        return sectionHeaderDtoMapper.toModel(forcedValues, sectionHeader, SectionHeaderModel.Type.SECTION)
    }

    @VisibleForTesting
    fun getSubscriptionRequired(chunkDto: ChunkDto) = chunkDto.isSubscriptionRequired

    /**
     * Because the header and every widget receive the same ForcedValues, they share one block and
     * one subscription flag.
     */
    fun mapToWidgetModels(chunkDto: ChunkDto, metadata: Metadata): List<WidgetModel> {
        val subscriptionRequired = getSubscriptionRequired(chunkDto)

        return buildList {
            val block = createBlock(chunkDto = chunkDto)
            val forcedValues = ForcedValues(block = block, subscriptionRequired = subscriptionRequired)

            val sectionHeader = createSectionHeader(chunkDto = chunkDto, forcedValues = forcedValues)
            sectionHeader?.let(::add)

            val collectedWidgets = collectWidgets(chunkDto = chunkDto)
            // The result of widgetDtoMapper.map passes through resetLastHorizontalTeaser before
            // being appended after the header.
            addAll(widgetDtoMapper.map(forcedValues = forcedValues, metadata = metadata, widgetDtos = collectedWidgets).resetLastHorizontalTeaser())
        }
    }

    companion object {
        /**
         * Returns a copy with the commercial widget at index 2, or at the end of shorter lists.
         */
        @VisibleForTesting
        fun MutableList<WidgetDto>.insertCommercialWidget(commercialWidgetDto: WidgetDto): List<WidgetDto> {
            // The position is capped at the list size so add never goes out of bounds. For size 1
            // the position is 1 (the end), for size 0 it is 0, and for size 4 it is 2.
            val position = 2.coerceAtMost(size)
            // Copies the receiver, so the caller's list is left unmodified.
            val widgets = toMutableList()
            widgets.add(position, commercialWidgetDto)
            return widgets
        }
    }
}
