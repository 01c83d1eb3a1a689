/*
 * A recommendation id and an optional title, read from the keys "recommendationId" and "optTitle".
 */
package ch.blick.news.widgets.data.dto

import com.squareup.moshi.Json

data class RecommendationsDto(
    @Json(name = "recommendationId")
    val id: String?,
    @Json(name = "optTitle")
    val title: String?,
) : WidgetDto
