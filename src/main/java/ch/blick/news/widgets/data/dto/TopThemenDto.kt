/*
 * Models a titled widget whose list of entries and subscription flag may each be null.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.widgets.data.dto.common.LinkDto

data class TopThemenDto(
    internal val isSubscriptionRequired: Boolean?,
    internal val itemDtos: List<ItemDto>?,
    internal val title: String?
) : WidgetDto {
    /**
     * One entry: optional link target plus its display text.
     */
    data class ItemDto(
        internal val linkDto: LinkDto?,
        internal val text: String?,
    )
}
