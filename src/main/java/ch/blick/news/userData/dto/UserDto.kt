/*
 * Carries a user profile as Gson parses it from or writes it to JSON. Each @SerializedName key
 * equals its property name, and UserDtoMapper converts it to and from the User entity.
 */
package ch.blick.news.userData.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a JSON object lacking any key still parses and leaves that
 * property null.
 */
data class UserDto(
        @SerializedName(value = "admeiraId")
        val admeiraId: String?,
        @SerializedName(value = "birthYear")
        val birthYear: String?,
        @SerializedName(value = "city")
        val city: String?,
        @SerializedName(value = "email")
        val email: String?,
        @SerializedName(value = "firstName")
        val firstName: String?,
        @SerializedName(value = "gender")
        val gender: String?,
        @SerializedName(value = "initials")
        val initials: String?,
        @SerializedName(value = "isEmailOnly")
        val isEmailOnly: Boolean?,
        @SerializedName(value = "lang")
        val lang: String?,
        @SerializedName(value = "lastName")
        val lastName: String?,
        @SerializedName(value = "sailthruHash")
        val sailthruHash: String?,
        @SerializedName(value = "sub")
        val sub: String?,
        @SerializedName(value = "unhashedSub")
        val unhashedSub: String?,
        @SerializedName(value = "zipCode")
        val zipCode: String?
)
