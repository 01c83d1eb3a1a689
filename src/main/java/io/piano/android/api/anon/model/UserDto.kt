/*
 * Holds a user's id, email, names and creation date, each nullable and defaulting to null, and
 * maps each property to its snake_case JSON key.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class UserDto(
    @Json(name = "uid") val uid: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "personal_name") val personalName: String? = null,
    @Json(name = "create_date") val createDate: Date? = null
)
