// Stand-in for the Piano SDK (io.piano.android, not served): an access token and the cookie domain it is for.
package io.piano.android.api.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessTokenList(
    @Json(name = "value") val value: String? = null,
    @Json(name = "cookie_domain") val cookieDomain: String? = null,
)
