/*
 * Describes a carousel widget whose items are vertical video teasers, with optional
 * personalization and section header data.
 */
package ch.blick.news.widgets.data.dto.video

import ch.blick.news.widgets.data.dto.SectionHeaderDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.common.PersonalizationDto
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardVerticalVideoDto

/**
 * itemDtos may be null or empty, and the type treats these as distinct values.
 */
data class VideoCarouselDto(
    val isSubscriptionRequired: Boolean?,
    val itemDtos: List<TeaserStandardVerticalVideoDto>?,
    val personalizationDto: PersonalizationDto?,
    val sectionHeaderDto: SectionHeaderDto?
) : WidgetDto
