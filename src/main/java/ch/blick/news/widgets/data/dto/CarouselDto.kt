/*
 * Groups a carousel widget's vertical teaser items with an optional ad, personalization and
 * section header.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.widgets.data.dto.ad.AdRingierDto
import ch.blick.news.widgets.data.dto.common.PersonalizationDto
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardVerticalDto

data class CarouselDto(
    val adRingierDto: AdRingierDto?,
    val adSlideIndex: Int?,
    val isSubscriptionRequired: Boolean?,
    val itemDtos: List<TeaserStandardVerticalDto>?,
    val personalizationDto: PersonalizationDto?,
    val sectionHeaderDto: SectionHeaderDto?
) : WidgetDto
