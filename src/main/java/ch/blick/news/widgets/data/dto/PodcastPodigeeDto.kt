/*
 * A podcast URL read from the key "podigeeUrl"; this is a plain class, so two instances are equal
 * only if they are the same object.
 */
package ch.blick.news.widgets.data.dto

import com.squareup.moshi.Json

class PodcastPodigeeDto(
    @Json(name = "isSubscriptionRequired")
    val isSubscriptionRequired: Boolean?,
    @Json(name = "podigeeUrl")
    val url: String?,
) : WidgetDto
