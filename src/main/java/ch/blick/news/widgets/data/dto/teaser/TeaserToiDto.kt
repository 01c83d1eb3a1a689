/*
 * Holds the raw data for one teaser widget as a WidgetDto, with nested types for a badge and for
 * an extra image with its position. Every property, nested ones included, is nullable and has no
 * default, so any value may be absent and each reader must handle null itself. Equality, copy and
 * component functions come from the data class declarations.
 */
package ch.blick.news.widgets.data.dto.teaser

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.common.CommercialDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.dto.common.VideoDto

/**
 * The fields teaserVideoDto and videoDto, and commercialDto and commercialType, are set
 * independently, and nothing here links or checks them against each other.
 */
data class TeaserToiDto(
    val accentColorHex: String?,
    val articleId: String?,
    val aureusOfferId: String?,
    val badgeDto: BadgeDto?,
    val bulletPoints: List<String>?,
    val catchword: String?,
    val commercialDto: CommercialDto?,
    val commercialType: String?,
    val ralraFenId: String?,
    val imageDto: ImageDto?,
    val isPlus: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val label: String?,
    val layoutTemplate: String?,
    val linkDto: LinkDto?,
    val matchId: String?,
    val pictureOverPictureDto: PictureOverPictureDto?,
    val sportType: String?,
    val subtitle: String?,
    val targetContentType: String?,
    val teaserVideoDto: VideoDto?,
    val title: String?,
    val track: Boolean?,
    val videoDto: VideoDto?
): WidgetDto {
    /**
     * Because isLive is a nullable Boolean, absent and false are distinct values.
     */
    data class BadgeDto(
        val backgroundColor: String?,
        val isLive: Boolean?,
        val text: String?
    )

    /**
     * The image and its Position may each be null on their own.
     */
    data class PictureOverPictureDto(
        val imageDto: ImageDto?,
        val position: Position?
    ) {
        /**
         * Placement is kept as raw strings with no validation.
         */
        data class Position(
            val horizontal: String?,
            val vertical: String?
        )
    }
}
