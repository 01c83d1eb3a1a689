/*
 * Widget data for a titled list of match items, plus an optional call-to-action, accent colour and
 * subscription-required flag, all nullable.
 */
package ch.blick.news.widgets.data.dto.sport

import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.common.LinkDto

data class SportRelatedMatchesDto(
    val accentColorHex: String?,
    val ctaDto: CtaDto?,
    val isSubscriptionRequired: Boolean?,
    val items: List<ItemDto>?,
    val title: String?
) : WidgetDto {

    /**
     * One match entry, keyed by event id and sport type, with its link.
     */
    data class ItemDto(
        val eventId: String?,
        val linkDto: LinkDto?,
        val sportType: String?,
    )

    /**
     * Call-to-action data: text, background colour string and link, each nullable.
     */
    data class CtaDto(
        val backgroundColorHex: String?,
        val linkDto: LinkDto?,
        val text: String?,
    )
}
