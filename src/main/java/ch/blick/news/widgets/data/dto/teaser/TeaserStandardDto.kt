/*
 * Carries the data of a standard teaser as one immutable record that can be used wherever a
 * WidgetDto is expected, with no logic of its own.
 */
package ch.blick.news.widgets.data.dto.teaser

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.common.LinkDto

/**
 * No property has a default, so every constructor call must supply all twenty-two values, null
 * included, and equals, hashCode and copy cover each of them.
 */
data class TeaserStandardDto(
    val accentColor: String?,
    val articleId: String?,
    val articleType: String?,
    val aureusOfferId: String?,
    val catchword: String?,
    val correlationId: String?,
    val imageDto: ImageDto?,
    val isPlus: Boolean?,
    val isPremium: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val jwVideoId: String?,
    val label: String?,
    val logoDto: ImageDto?,
    val matchId: String?,
    val promoDto: PromoDto?,
    val subtype: String?,
    val targetContentType: String?,
    val teaserArticleLinkDto: LinkDto?,
    val title: String?,
    val track: Boolean?,
    val typeOfSport: String?,
    val videoDuration: Int?
) : WidgetDto
