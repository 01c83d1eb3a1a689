/*
 * A widget with a section header and horizontal standard teasers read from "teasers", plus a
 * subscription flag; any absent key decodes to null.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.widgets.data.dto.teaser.TeaserStandardHorizontalDto
import com.squareup.moshi.Json

data class MoreAboutDto(
    @Json(name = "isSubscriptionRequired")
    val isSubscriptionRequired: Boolean?,
    @Json(name = "teasers")
    val itemDtos: List<TeaserStandardHorizontalDto>?,
    @Json(name = "sectionHeader")
    val sectionHeaderDto: SectionHeaderDto?,
) : WidgetDto
