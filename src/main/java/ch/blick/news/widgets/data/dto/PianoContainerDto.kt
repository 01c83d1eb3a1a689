/*
 * A container widget whose id comes from the JSON key "pianoId", alongside a subscription flag.
 */
package ch.blick.news.widgets.data.dto

import com.squareup.moshi.Json

data class PianoContainerDto(
    @Json(name = "pianoId")
    val id: String?,
    @Json(name = "isSubscriptionRequired")
    val isSubscriptionRequired: Boolean?,
) : WidgetDto
