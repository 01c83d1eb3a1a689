/*
 * Turns an author headline JSON object into an AuthorHeadLineDto. Flat string and boolean fields
 * are read directly, and the nested image object is handed to the injected ImageDtoParser. Each
 * entry of the social media array is mapped through parseSocialMedia into a SocialMediaDto holding
 * a source and a type string. The parser keeps no state between calls.
 */
package ch.blick.news.widgets.data.parser.author

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.author.AuthorHeadLineDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class AuthorHeadLineDtoParser(private val imageDtoParser: ImageDtoParser) : WidgetDtoParser {

    /**
     * These are the key names expected in the incoming JSON. SocialMediaKeys are looked up inside
     * each social media array entry, not on the top-level object.
     */
    companion object Keys {
        const val BIO = "bio"
        const val CONTENT_ORIGIN_IMAGE = "image"
        const val IS_PLUS_CONTENT = "isPlusContent"
        const val NAME = "name"
        const val ROLE = "role"
        const val SOCIAL_MEDIA = "socialMedia"

        object SocialMediaKeys {
            const val SRC = "src"
            const val TYPE = "type"
        }
    }

    override fun parse(jsonObject: JsonObject): AuthorHeadLineDto {
        // The arguments are positional, so their order must match the AuthorHeadLineDto
        // constructor: bio, image, plus flag, name, role, then social media.
        return AuthorHeadLineDto(
            jsonObject.getString(Keys.BIO),
            jsonObject.getObject(Keys.CONTENT_ORIGIN_IMAGE)?.let { imageDtoParser.parse(it) },
            jsonObject.getBoolean(Keys.IS_PLUS_CONTENT),
            jsonObject.getString(Keys.NAME),
            jsonObject.getString(Keys.ROLE),
            jsonObject.getArray(Keys.SOCIAL_MEDIA)?.toJsonObjects()?.map {
                parseSocialMedia(it)
            }
        )
    }

    @VisibleForTesting
    internal fun parseSocialMedia(jsonObject: JsonObject) = AuthorHeadLineDto.SocialMediaDto(
        jsonObject.getString(Keys.SocialMediaKeys.SRC),
        jsonObject.getString(Keys.SocialMediaKeys.TYPE)
    )

}
