/*
 * Builds an AuthorDto from a comment or answer JSON object: author_type is read at the top level,
 * while name and sub come from a nested user object. Each parse method looks up the user object on
 * its own.
 */
package ch.blick.news.news.commenting.data.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.news.commenting.data.dto.AuthorDto
import com.google.gson.JsonObject

@Suppress("ObjectPropertyNaming")
/**
 * Parser for [AuthorDto]s
 * @see AuthorDto
 */
class AuthorDtoParser {

    companion object {

        /**
         * Unlike the other parsers, these keys are public and live in an object nested inside the
         * companion.
         */
        object Keys {
            const val AUTHOR_TYPE = "author_type"
            const val NAME = "name"
            const val SUB = "sub"
            const val USER = "user"
        }
    }

    @VisibleForTesting
    fun parseAuthorType(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.AUTHOR_TYPE)
    }

    @VisibleForTesting
    fun parseName(jsonObject: JsonObject): String? {
        // When the user object is not returned, the safe call makes the name null rather than
        // failing.
        val user = jsonObject.getObject(Keys.USER)
        return user?.getString(Keys.NAME)
    }

    @VisibleForTesting
    fun parseSub(jsonObject: JsonObject): String? {
        // Looks up user again rather than sharing the result of parseName, so either method can be
        // called alone.
        val user = jsonObject.getObject(Keys.USER)
        return user?.getString(Keys.SUB)
    }

    /**
     * Parses a [JsonObject] to a [AuthorDto]
     */
    fun parseAuthor(jsonObject: JsonObject): AuthorDto {
        return AuthorDto(
                name = parseName(jsonObject),
                sub = parseSub(jsonObject),
                type = parseAuthorType(jsonObject)
        )
    }
}
