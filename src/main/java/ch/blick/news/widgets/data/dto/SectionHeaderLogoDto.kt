/*
 * Header logo data: light and dark image URLs plus an optional link, each possibly null.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.widgets.data.dto.common.LinkDto

data class SectionHeaderLogoDto(
    val imageDarkUrl: String?,
    val imageUrl: String?,
    val linkDto: LinkDto?
) : WidgetDto
