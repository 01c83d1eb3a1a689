/*
 * Holds a user profile that Moshi reads from JSON, where each @field:Json name is exactly the same
 * as its property name.
 */
package ch.blick.news.authentication.user.dto

import com.squareup.moshi.Json

/**
 * Every property is nullable, so a key missing from the payload becomes null instead of failing
 * the parse. Callers must handle null for each field, including the Boolean flags.
 */
data class UserDto(
    @field:Json(name = "admeiraId")
    val admeiraId: String?,
    @field:Json(name = "birthYear")
    val birthYear: String?,
    @field:Json(name = "city")
    val city: String?,
    @field:Json(name = "email")
    val email: String?,
    @field:Json(name = "firstName")
    val firstName: String?,
    @field:Json(name = "gender")
    val gender: String?,
    @field:Json(name = "initials")
    val initials: String?,
    @field:Json(name = "isArea")
    val isArea: Boolean?,
    @field:Json(name = "isAuthResolved")
    val isAuthResolved: Boolean?,
    @field:Json(name = "isEmailOnly")
    val isEmailOnly: Boolean?,
    @field:Json(name = "isLoggedIn")
    val isLoggedIn: Boolean?,
    @field:Json(name = "lang")
    val lang: String?,
    @field:Json(name = "lastName")
    val lastName: String?,
    @field:Json(name = "sub")
    val sub: String?,
    @field:Json(name = "zipCode")
    val zipCode: String?
)
