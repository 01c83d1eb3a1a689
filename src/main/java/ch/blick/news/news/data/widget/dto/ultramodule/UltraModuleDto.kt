/*
 * Holds the parsed parts of an ultra module, every one nullable, which UltraModuleDtoMapper
 * arranges into one ordered widget list; being a WidgetDto itself, it can appear wherever other
 * widgets do.
 */
package ch.blick.news.news.data.widget.dto.ultramodule

import ch.blick.news.widgets.data.dto.SectionHeaderDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.sport.SportBannerDto

data class UltraModuleDto(
    val adWidgetDto: WidgetDto?,
    val isSubscriptionRequired: Boolean?,
    val mainWidgetDto: WidgetDto?,
    val relatedItemDtos: List<WidgetDto>?,
    val secondaryWidgetDto: WidgetDto?,
    val sectionHeaderDto: SectionHeaderDto?,
    val sportBannerDto: SportBannerDto?,
    val sportRelatedMatchesDto: WidgetDto?,
    val unrelatedItemDtos: List<WidgetDto>?
) : WidgetDto
