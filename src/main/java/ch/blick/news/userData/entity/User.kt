/*
 * Holds the user profile inside the app, matching UserDto field for field but without JSON
 * annotations, so UserDtoMapper copies values straight across.
 */
package ch.blick.news.userData.entity

data class User(
    val admeiraId: String?,
    val birthYear: String?,
    val city: String?,
    val email: String?,
    val firstName: String?,
    val gender: String?,
    val initials: String?,
    val isEmailOnly: Boolean?,
    val lang: String?,
    val lastName: String?,
    val sailthruHash: String?,
    val sub: String?,
    val unhashedSub: String?,
    val zipCode: String?
)
