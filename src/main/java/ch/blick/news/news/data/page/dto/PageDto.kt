/*
 * Raw page response with optional metadata, topic link and text pairs, and widgets, all nullable
 * until mapping checks them.
 */
package ch.blick.news.news.data.page.dto

import ch.blick.news.news.data.dto.MetadataDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.common.LinkDto

data class PageDto(
    val metadataDto: MetadataDto?,
    val topicDtos: List<TopicDto>?,
    val widgetDtos: List<WidgetDto>?
) {

    data class TopicDto(
        val linkDto: LinkDto?,
        val text: String?
    )

}
