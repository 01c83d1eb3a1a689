/*
 * Converts between the Gson-facing UserDto and the User entity by copying all fourteen properties
 * one to one, with no renaming, defaulting or validation.
 */
package ch.blick.news.userData.dto.mapper

import ch.blick.news.userData.dto.UserDto
import ch.blick.news.userData.entity.User

/**
 * Holds no state, so one instance can serve any number of conversions.
 */
class UserDtoMapper {

    /**
     * Named arguments pair each field explicitly, so a null in the DTO stays null in the User.
     */
    fun toUser(userDto: UserDto) = with(userDto) {
        User(
                admeiraId = admeiraId,
                birthYear = birthYear,
                city = city,
                email = email,
                firstName = firstName,
                gender = gender,
                initials = initials,
                isEmailOnly = isEmailOnly,
                lang = lang,
                lastName = lastName,
                sailthruHash = sailthruHash,
                sub = sub,
                unhashedSub = unhashedSub,
                zipCode = zipCode
        )
    }

    /**
     * Inverse of toUser: both types are data classes with the same fields, so toUser(toUserDto(u))
     * equals u.
     */
    fun toUserDto(user: User) = with(user) {
        UserDto(
                admeiraId = admeiraId,
                birthYear = birthYear,
                city = city,
                email = email,
                firstName = firstName,
                gender = gender,
                initials = initials,
                isEmailOnly = isEmailOnly,
                lang = lang,
                lastName = lastName,
                sailthruHash = sailthruHash,
                sub = sub,
                unhashedSub = unhashedSub,
                zipCode = zipCode
        )
    }
}
