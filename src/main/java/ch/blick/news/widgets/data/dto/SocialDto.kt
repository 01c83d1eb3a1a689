/*
 * Social widget data: a URL, a widget kind and a subscription-required flag, each possibly null.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.widgets.data.enums.WidgetKind

data class SocialDto(
    val isSubscriptionRequired: Boolean?,
    val url: String?,
    val widgetKind: WidgetKind?
) : WidgetDto
