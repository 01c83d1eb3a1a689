/*
 * Describes a brand-studio ad widget as a nullable list of info entries plus a subscription flag;
 * each entry holds images and tracking data.
 */
package ch.blick.news.widgets.data.dto.ad

import ch.blick.news.image.data.dto.ImageCropDto
import ch.blick.news.widgets.data.dto.WidgetDto

data class AdBrandStudioDto internal constructor(
    internal val infoDtos: List<InfoDto>?,
    internal val isSubscriptionRequired: Boolean?
) : WidgetDto {
    /**
     * Local image type, separate from the shared image DTO, pairing a crop with a source string.
     */
    data class ImageDto(
        internal val cropDto: ImageCropDto?,
        internal val imageSrc: String?
    )

    /**
     * Each entry has a default and a dark image, a title and tracking fields.
     */
    data class InfoDto(
        internal val clickTrackingUrl: String?,
        internal val imageDarkDto: ImageDto?,
        internal val imageDto: ImageDto?,
        internal val title: String?,
        internal val trackingClass: String?
    )
}
