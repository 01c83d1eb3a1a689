/*
 * Converts a link carousel widget object into a LinkCarouselDto holding a list of tiles. The
 * widget level carries two flags, a label, a title and one link, and its tiles array is mapped one
 * object at a time through parseTile. Both levels share LinkDtoParser for link objects. Each tile
 * also hands its light and dark image objects to ImageDtoParser. An absent nested object skips its
 * sub-parser and leaves the field null.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.LinkCarouselDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.parser.common.LinkDtoParser

import com.google.gson.JsonObject

class LinkCarouselDtoParser(
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkDtoParser
) : WidgetDtoParser {

    companion object {
        /**
         * Keys is a public object nested in the companion, so code outside the parser can read
         * these names. Tile holds the keys read from each tile object, which is why link and title
         * appear at both levels without clashing.
         */
        object Keys {
            const val KEY_HIDE_TITLE = "hideTitle"
            const val KEY_IS_PLUS_CONTENT = "isPlusContent"
            const val KEY_LABEL = "label"
            const val KEY_LINK = "link"
            const val KEY_TITLE = "title"
            const val KEY_TILES = "tiles"

            object Tile {
                const val KEY_IMAGE = "image"
                const val KEY_DARK_IMAGE = "imageDark"
                const val KEY_LINK = "link"
                const val KEY_TITLE = "title"
            }
        }
    }

    override fun parse(jsonObject: JsonObject): LinkCarouselDto =
        LinkCarouselDto(
            parseHideTitle(jsonObject),
            parseIsPlusContent(jsonObject),
            parseLabel(jsonObject),
            parseLink(jsonObject),
            parseTiles(jsonObject),
            parseTitle(jsonObject)
        )

    @VisibleForTesting
    fun parseHideTitle(jsonObject: JsonObject): Boolean? =
        jsonObject.getBoolean(Keys.KEY_HIDE_TITLE)

    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject): Boolean? =
        jsonObject.getBoolean(Keys.KEY_IS_PLUS_CONTENT)

    @VisibleForTesting
    fun parseLabel(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.KEY_LABEL)

    @VisibleForTesting
    fun parseLink(jsonObject: JsonObject): LinkDto? =
        jsonObject.getObject(Keys.KEY_LINK)?.let { linkDtoParser.parse(it) }

    @VisibleForTesting
    fun parseTiles(jsonObject: JsonObject): List<LinkCarouselDto.TileDto>? =
        jsonObject.getArray(Keys.KEY_TILES)?.toJsonObjects()?.map { parseTile(it) }

    @VisibleForTesting
    fun parseTile(jsonObject: JsonObject): LinkCarouselDto.TileDto =
        LinkCarouselDto.TileDto(
            parseDarkImage(jsonObject),
            parseImage(jsonObject),
            parseTileLink(jsonObject),
            parseTileTitle(jsonObject)
        )

    /**
     * Reads imageDark from the tile object, not the widget. The same ImageDtoParser handles it as
     * the light image, so both are expected to share one image layout.
     */
    @VisibleForTesting
    fun parseDarkImage(jsonObject: JsonObject): ImageDto? =
        jsonObject.getObject(Keys.Tile.KEY_DARK_IMAGE)?.let { imageDtoParser.parse(it) }

    @VisibleForTesting
    fun parseImage(jsonObject: JsonObject): ImageDto? =
        jsonObject.getObject(Keys.Tile.KEY_IMAGE)?.let { imageDtoParser.parse(it) }

    /**
     * Uses Keys.Tile.KEY_LINK on the tile object. parseLink reads the same key name, but on the
     * widget object.
     */
    @VisibleForTesting
    fun parseTileLink(jsonObject: JsonObject): LinkDto? =
        jsonObject.getObject(Keys.Tile.KEY_LINK)?.let { linkDtoParser.parse(it) }

    @VisibleForTesting
    fun parseTileTitle(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.Tile.KEY_TITLE)

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.KEY_TITLE)

}
