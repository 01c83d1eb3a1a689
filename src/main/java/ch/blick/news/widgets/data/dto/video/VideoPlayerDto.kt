/*
 * Carries the fields of a video player widget: several video identifiers, duration, ad and preview
 * flags, ad categories and an image. It also holds an optional nested trailer, and every property
 * is nullable.
 */
package ch.blick.news.widgets.data.dto.video

import ch.blick.news.ads.data.dto.IabCategoryDto
import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.WidgetDto

data class VideoPlayerDto(
    val catchword: String?,
    val daiAssetKey: String?,
    val durationInSeconds: Int?,
    val geoBlocking: String?,
    val iabCategoryDtos: List<IabCategoryDto>?,
    val imageDto: ImageDto?,
    val isAdDisabled: Boolean?,
    val isAnimatedPreviewDisabled: Boolean?,
    val isPlus: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val jwVideoId: String?,
    val syndication: String?,
    val trailerDto: TrailerDto?,
    val videoId: String?,
    val videoTitle: String?
) : WidgetDto {
    /**
     * TrailerDto repeats part of the outer player's fields but does not implement WidgetDto, so
     * here it is only a nested value and not a widget.
     */
    data class TrailerDto(
        val catchword: String?,
        val durationInSeconds: Int?,
        val isAdDisabled: Boolean?,
        val isAnimatedPreviewDisabled: Boolean?,
        val jwVideoId: String?,
        val title: String?,
        val videoId: String?
    )
}
