/*
 * Immutable holder for an article lead's optional parts: its layout template and child widgets,
 * itself a widget.
 */
package ch.blick.news.news.data.widget.dto.articleLead

import ch.blick.news.widgets.data.dto.WidgetDto

data class ArticleLeadDto(
    val adRingierDto: WidgetDto?,
    val bodyWidgetDtos: List<WidgetDto>?,
    val headLineLeadDto: WidgetDto?,
    val layoutTemplate: String?,
    val videoPlayerDto: WidgetDto?,
    val videoPlaylistDto: WidgetDto?
) : WidgetDto
