/*
 * Describes embedded widget content: HTML code, URL, maximum height and SSO flag.
 */
package ch.blick.news.widgets.data.dto

data class EmbeddedContentDto(
    val htmlCode: String?,
    val isSubscriptionRequired: Boolean?,
    val maxHeight: Int?,
    val url: String?,
    val withSSO: Boolean?,
) : WidgetDto
