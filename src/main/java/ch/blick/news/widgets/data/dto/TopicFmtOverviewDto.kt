/*
 * Bundles a title with background and logo images for one widget, all nullable.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.image.data.dto.ImageDto

data class TopicFmtOverviewDto(
    internal val backgroundImageDto: ImageDto?,
    internal val logosImageDto: ImageDto?,
    internal val title: String?,
) : WidgetDto
