/*
 * Models an entity header widget with title, subtitle, two images, a sponsor and an optional
 * related entity.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.dto.common.SponsorDto

data class EntityHeaderDto(
    val backgroundImageDto: ImageDto?,
    val entityId: String?,
    val imageDto: ImageDto?,
    val relatedEntityDto: RelatedEntity?,
    val sponsorDto: SponsorDto?,
    val subtitle: String?,
    val title: String?,
) : WidgetDto {

    /**
     * A related entity is a titled link, and either part may be null.
     */
    data class RelatedEntity(
        val linkDto: LinkDto?,
        val title: String?
    )
}
