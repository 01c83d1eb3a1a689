/*
 * Groups a sponsor's optional image, link and text; every field may be null.
 */
package ch.blick.news.widgets.data.dto.common

import ch.blick.news.image.data.dto.ImageDto

data class SponsorDto(
    val imageDto: ImageDto?,
    val link: String?,
    val text: String?,
)
