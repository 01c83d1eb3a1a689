/*
 * Carries three optional string fields parsed from JSON; each property defaults to null when its
 * key is absent.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerformanceMetricsDto(

    @Json(name = "ga_account")
    val gaAccount: String? = null,

    @Json(name = "is_enabled")
    val isEnabled: String? = null,

    @Json(name = "track_only_aids")
    val trackOnlyAids: String? = null
)
