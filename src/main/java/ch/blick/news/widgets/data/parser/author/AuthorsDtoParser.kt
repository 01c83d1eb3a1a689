/*
 * Builds an AuthorsDto from a widget JSON object. Top-level fields give the content origin, its
 * light and dark images, the plus-content flag and the widget type, and the authors array becomes
 * a list of ItemDto. Each field has its own internal parse method so tests can check it alone, and
 * parse calls them in the order of the AuthorsDto constructor. Nested image and link objects go to
 * the injected ImageDtoParser and LinkDtoParser, and the class holds no other state.
 */
package ch.blick.news.widgets.data.parser.author

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.author.AuthorsDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import com.google.gson.JsonObject

class AuthorsDtoParser(
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkDtoParser
) : WidgetDtoParser {

    companion object {
        /**
         * TYPE here and Item.TYPE share the same key string but are read from different objects:
         * the widget itself and each author entry.
         */
        object Keys {
            const val CONTENT_ORIGIN_IMAGE_DARK = "contentOriginImageDark"
            const val CONTENT_ORIGIN_IMAGE = "contentOriginImage"
            const val CONTENT_ORIGIN = "contentOrigin"
            const val PLUS_CONTENT = "isPlusContent"
            const val AUTHORS = "authors"
            const val TYPE = "type"

            object Item {
                const val IMAGE = "image"
                const val LINK = "link"
                const val NAME = "name"
                const val ROLE = "role"
                const val TYPE = "type"
            }
        }
    }

    /**
     * The arguments are positional, so their order must match the AuthorsDto constructor, with the
     * dark image first.
     */
    override fun parse(jsonObject: JsonObject): AuthorsDto = AuthorsDto(
        parseContentOriginImageDark(jsonObject),
        parseContentOriginImage(jsonObject),
        parseContentOrigin(jsonObject),
        parsePlusContent(jsonObject),
        parseAuthors(jsonObject),
        parseType(jsonObject),
    )

    /**
     * When getObject yields null for the dark image key, the image parser is never called and the
     * result is null.
     */
    @VisibleForTesting
    internal fun parseContentOriginImageDark(jsonObject: JsonObject): ImageDto? =
        jsonObject.getObject(Keys.CONTENT_ORIGIN_IMAGE_DARK)
            ?.let { imageDtoParser.parse(it) }

    @VisibleForTesting
    internal fun parseContentOriginImage(jsonObject: JsonObject): ImageDto? =
        jsonObject.getObject(Keys.CONTENT_ORIGIN_IMAGE)
            ?.let { imageDtoParser.parse(it) }

    @VisibleForTesting
    internal fun parseContentOrigin(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.CONTENT_ORIGIN)

    @VisibleForTesting
    internal fun parsePlusContent(jsonObject: JsonObject): Boolean? =
        jsonObject.getBoolean(Keys.PLUS_CONTENT)

    /**
     * All keys come from Keys.Item, so this must be given one element of the authors array rather
     * than the widget object.
     */
    @VisibleForTesting
    internal fun parseItem(jsonObject: JsonObject): AuthorsDto.ItemDto = AuthorsDto.ItemDto(
        parseImage(jsonObject),
        parseLink(jsonObject),
        parseName(jsonObject),
        parseRole(jsonObject),
        parseItemType(jsonObject)
    )

    /**
     * A null from getArray or from toJsonObjects makes the whole list null rather than empty.
     */
    @VisibleForTesting
    internal fun parseAuthors(jsonObject: JsonObject): List<AuthorsDto.ItemDto>? =
        jsonObject.getArray(Keys.AUTHORS)?.toJsonObjects()?.map {
            parseItem(it)
        }

    @VisibleForTesting
    internal fun parseImage(jsonObject: JsonObject): ImageDto? =
        jsonObject.getObject(Keys.Item.IMAGE)?.let {
            imageDtoParser.parse(it)
        }

    @VisibleForTesting
    internal fun parseLink(jsonObject: JsonObject): LinkDto? =
        jsonObject.getObject(Keys.Item.LINK)?.let { linkDtoParser.parse(it) }

    @VisibleForTesting
    internal fun parseName(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.Item.NAME)

    @VisibleForTesting
    internal fun parseRole(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.Item.ROLE)

    @VisibleForTesting
    internal fun parseItemType(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.Item.TYPE)

    /**
     * Reads the widget-level type; the per-author type comes from parseItemType.
     */
    @VisibleForTesting
    internal fun parseType(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.TYPE)

}
