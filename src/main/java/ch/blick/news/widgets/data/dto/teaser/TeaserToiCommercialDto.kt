/*
 * Holds one teaser widget's raw fields, all nullable, as a WidgetDto so it can sit wherever that
 * type is expected.
 */
package ch.blick.news.widgets.data.dto.teaser

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.common.CommercialDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.dto.common.VideoDto

/**
 * As a data class, equality and copy cover all nineteen fields; the nullable Booleans such as
 * isPlus and track mean null is a third state that readers must handle apart from false.
 */
data class TeaserToiCommercialDto(
    val accentColorHex: String?,
    val articleId: String?,
    val aureusOfferId: String?,
    val bulletPoints: List<String>?,
    val catchword: String?,
    val commercialDto: CommercialDto?,
    val commercialType: String?,
    val imageDto: ImageDto?,
    val isPlus: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val label: String?,
    val layoutTemplate: String?,
    val linkDto: LinkDto?,
    val subtitle: String?,
    val targetContentType: String?,
    val teaserVideoDto: VideoDto?,
    val title: String?,
    val track: Boolean?,
    val videoDto: VideoDto?
): WidgetDto
