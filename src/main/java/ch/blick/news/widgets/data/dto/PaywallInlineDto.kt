/*
 * Inline paywall text made of a title, a subtitle and bullet points decoded as a string array.
 */
package ch.blick.news.widgets.data.dto

import com.squareup.moshi.Json

data class PaywallInlineDto(
    @Json(name = "bulletPoints")
    val bulletPoints: List<String>?,
    @Json(name = "subtitle")
    val subtitle: String?,
    @Json(name = "title")
    val title: String?,
) : WidgetDto
