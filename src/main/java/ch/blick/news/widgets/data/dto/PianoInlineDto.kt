/*
 * An inline widget with a title, a subtitle, bullet points and a subscription flag.
 */
package ch.blick.news.widgets.data.dto

import com.squareup.moshi.Json

data class PianoInlineDto(
    @Json(name = "bulletPoints")
    val bulletPoints: String?,
    @Json(name = "isSubscriptionRequired")
    val isSubscriptionRequired: Boolean?,
    @Json(name = "subTitle")
    val subTitle: String?,
    @Json(name = "title")
    val title: String?,
) : WidgetDto
