/*
 * Carries one parsed section: optional header, main item, further items and subscription flag, all
 * nullable.
 */
package ch.blick.news.news.data.widget.dto.sectional

import ch.blick.news.widgets.data.dto.SectionHeaderDto
import ch.blick.news.widgets.data.dto.WidgetDto

data class SectionalDto(
    val isSubscriptionRequired: Boolean?,
    val itemDtos: List<WidgetDto>?,
    val mainItemDto: WidgetDto?,
    val sectionHeaderDto: SectionHeaderDto?,
) : WidgetDto
