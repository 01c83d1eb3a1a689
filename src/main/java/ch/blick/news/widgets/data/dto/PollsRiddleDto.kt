/*
 * A poll or riddle reference made of an id plus separate login and subscription requirement flags,
 * all nullable.
 */
package ch.blick.news.widgets.data.dto

import com.squareup.moshi.Json

data class PollsRiddleDto(
    @Json(name = "id")
    val id: String?,
    @Json(name = "isLoginRequired")
    val isLoginRequired: Boolean?,
    @Json(name = "isSubscriptionRequired")
    val isSubscriptionRequired: Boolean?,
) : WidgetDto
