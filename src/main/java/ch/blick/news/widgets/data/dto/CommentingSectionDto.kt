/*
 * Bundles a commenting widget's ad, commenting settings and top list, each nullable.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.widgets.data.dto.ad.AdRingierDto

data class CommentingSectionDto(
    val adRingierDto: AdRingierDto?,
    val commentingDto: CommentingDto?,
    val topListDto: TopListDto?,
) : WidgetDto {

    /**
     * Settings hold a discussion type id, a posting flag and a title.
     */
    data class CommentingDto(
        val discussionTypeId: String?,
        val isPostingEnabled: Boolean?,
        val title: String?
    )
}
