package ch.blick.news.news.data.widget.dto.heromodule

import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.sport.SportBannerDto

/**
 * DTO for the HeroModule Widget.
 * Contains a mainItem and related items which are either visible all the time
 * (staticRelatedItems) or can be wrapped by a HeroModuleButtonCtaModel
 * (collapsibleRelatedItems).
 *
 * @param isImmersive Declares if a TOI should be opened with its immersive view. Treated as false when missing.
 * @param mainItemDto The main item of the Hero Module.
 * @param relatedItemDtos The accompanying related items.
 * @param sportBannerDto A sport banner widget.
 * @param sportRelatedMatchesDto Sport matches related to the Hero Module main item.
 */
data class HeroModuleDto(
    val isImmersive: Boolean?,
    val mainItemDto: WidgetDto?,
    val relatedItemDtos: List<WidgetDto>?,
    val sportBannerDto: SportBannerDto?,
    val sportRelatedMatchesDto: WidgetDto?
) : WidgetDto
