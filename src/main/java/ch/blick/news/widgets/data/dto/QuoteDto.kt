/*
 * A quote widget in which the JSON key "quote" maps to text, with an optional source.
 */
package ch.blick.news.widgets.data.dto

import com.squareup.moshi.Json

data class QuoteDto(
    @Json(name = "isSubscriptionRequired")
    val isSubscriptionRequired: Boolean?,
    @Json(name = "source")
    val source: String?,
    @Json(name = "quote")
    val text: String?,
) : WidgetDto
