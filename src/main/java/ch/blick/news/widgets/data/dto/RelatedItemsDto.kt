/*
 * Horizontal teasers read from "teasers"; unlike MoreAboutDto, this has no section header or
 * subscription flag.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.widgets.data.dto.teaser.TeaserStandardHorizontalDto
import com.squareup.moshi.Json

class RelatedItemsDto(
    @Json(name = "teasers")
    val itemDtos: List<TeaserStandardHorizontalDto>?,
) : WidgetDto
