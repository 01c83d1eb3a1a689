/*
 * A numbered listicle heading where the number stays a String and the JSON key "text" maps to
 * titleText.
 */
package ch.blick.news.widgets.data.dto

import com.squareup.moshi.Json

data class ListicleTitleDto(
    @Json(name="isSubscriptionRequired")
    val isSubscriptionRequired: Boolean?,
    @Json(name="titleNumber")
    val titleNumber: String?,
    @Json(name="text")
    val titleText: String?,
) : WidgetDto
