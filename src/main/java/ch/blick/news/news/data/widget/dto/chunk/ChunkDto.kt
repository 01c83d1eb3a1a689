package ch.blick.news.news.data.widget.dto.chunk

import ch.blick.news.widgets.data.dto.SectionHeaderDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.common.PersonalizationDto

/**
 * Chunk DTO
 */
internal data class ChunkDto(
    /**
     * Commercial item (which should be inserted into #items if exists)
     */
    val commercialWidgetDto: WidgetDto?,
    val embeddedWidgetDto: WidgetDto?,
    val isSubscriptionRequired: Boolean?,

    /**
     * List of items with exactly 4 elements
     */
    val itemWidgetDtos: List<WidgetDto>?,
    val mainWidgetDto: WidgetDto?,
    val personalizationDto: PersonalizationDto?,
    val sectionHeaderDto: SectionHeaderDto?
) : WidgetDto
