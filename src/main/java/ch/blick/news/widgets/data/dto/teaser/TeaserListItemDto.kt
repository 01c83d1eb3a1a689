/*
 * Describes one teaser list entry as a WidgetDto, bundling article identity, display text, media,
 * commercial data and flags; every field is nullable, and dates and colors stay raw strings with
 * no parsing here.
 */
package ch.blick.news.widgets.data.dto.teaser

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.common.CommercialDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.dto.common.VideoDto

/**
 * Data class equality, hashCode and copy cover all nineteen constructor properties, so adding or
 * removing one changes how entries compare.
 */
data class TeaserListItemDto(
    val accentColor: String?,
    val articleId: String?,
    val articleType: String?,
    val aureusOfferId: String?,
    val catchword: String?,
    val commercialDto: CommercialDto?,
    val commercialType: String?,
    val imageDto: ImageDto?,
    val isPlus: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val label: String?,
    val lastModifiedDate: String?,
    val matchId: String?,
    val targetContentType: String?,
    val teaserArticleLinkDto: LinkDto?,
    val title: String?,
    val track: Boolean?,
    val typeOfSport: String?,
    val videoDto: VideoDto?
) : WidgetDto
