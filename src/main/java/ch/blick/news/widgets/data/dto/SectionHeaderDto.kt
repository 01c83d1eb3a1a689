/*
 * Section header widget data: title, accent colour, call-to-action text, link, logo and unique
 * name, all nullable.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.widgets.data.dto.common.LinkDto

data class SectionHeaderDto(
    val accentColor: String?,
    val ctaText: String?,
    val linkDto: LinkDto?,
    val logoDto: SectionHeaderLogoDto?,
    val title: String?,
    val uniqueName: String?
) : WidgetDto
