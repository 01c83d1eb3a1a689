// Stand-in for the Piano SDK (io.piano.android, not served): a user's access to a resource. The stand-in
// answers "no access" unless told otherwise.
package io.piano.android.api.anon.model

import com.squareup.moshi.Json

data class Access(
    @Json(name = "access_id") val accessId: String? = null,
    @Json(name = "granted") val granted: Boolean = false,
    @Json(name = "resource") val resource: Resource? = null,
)
