/*
 * Carries one widget's data as nullable fields: a TeaserToiVideoDto main item, a titled list of
 * TeaserStandardHorizontalDto items, a section header and ctaText.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.widgets.data.dto.teaser.TeaserStandardHorizontalDto
import ch.blick.news.widgets.data.dto.teaser.TeaserToiVideoDto

data class ElreVanDto(
    val ctaText: String?,
    val isSubscriptionRequired: Boolean?,
    val itemDtos: List<TeaserStandardHorizontalDto>?,
    val itemsTitle: String?,
    val mainItem: TeaserToiVideoDto?,
    val sectionHeaderDto: SectionHeaderDto?
) : WidgetDto
