/*
 * Carries a tabs widget's raw data: an optional active index and tabs, each with its own nested
 * widget DTOs.
 */
package ch.blick.news.news.data.widget.dto.tabs

import ch.blick.news.widgets.data.dto.WidgetDto

data class TabsDto(
    val activeTabIndex: Int?,
    val isSubscriptionRequired: Boolean?,
    val tabDtos: List<TabDto>?
) : WidgetDto {

    data class TabDto(val name: String?, val type: String?, val widgetDtos: List<WidgetDto>?)
}
