/*
 * Carries a sport banner widget's image, name, title and url as a WidgetDto, with every field
 * nullable.
 */
package ch.blick.news.widgets.data.dto.sport

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.WidgetDto

data class SportBannerDto(
    val imageDto: ImageDto?,
    val name: String?,
    val title: String?,
    val url: String?
): WidgetDto
