/*
 * Parses a related-entities widget: a top-level title plus an items array, where each element
 * becomes an ItemDto holding an image, a link and its own title. Image and link sub-objects are
 * not read here but handed to the injected ImageDtoParser and LinkDtoParser. Data flows from parse
 * through getItems to parseItem, which calls the three item getters for each element. The class
 * stores only the two injected parsers, so parsing has no other shared state.
 */
package ch.blick.news.widgets.data.parser.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.dto.sport.SportRelatedEntitiesDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.sport.SportRelatedEntitiesDtoParser.Companion.Keys.ITEMS
import ch.blick.news.widgets.data.parser.sport.SportRelatedEntitiesDtoParser.Companion.Keys.Item
import ch.blick.news.widgets.data.parser.sport.SportRelatedEntitiesDtoParser.Companion.Keys.TITLE
import com.google.gson.JsonObject

/**
 * Both parsers are required constructor arguments. They are used only when an item contains an
 * image or link object.
 */
class SportRelatedEntitiesDtoParser(
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkDtoParser,
) : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): SportRelatedEntitiesDto {
        return SportRelatedEntitiesDto(
            items = getItems(jsonObject = jsonObject),
            title = getTitle(jsonObject = jsonObject)
        )
    }

    /**
     * The safe calls mean that a null from getArray or toJsonObjects leaves items null rather than
     * an empty list. Otherwise the result has one ItemDto per JSON object, in the order
     * toJsonObjects yields them.
     */
    private fun getItems(jsonObject: JsonObject): List<SportRelatedEntitiesDto.ItemDto>? =
        jsonObject.getArray(ITEMS)?.toJsonObjects()?.map { parseItem(jsonObject = it) }

    @VisibleForTesting
    internal fun getTitle(jsonObject: JsonObject): String? = jsonObject.getString(TITLE)

    /**
     * This must receive a single item object, not the root, because its getters read the Item keys
     * relative to whatever object they are given.
     */
    private fun parseItem(jsonObject: JsonObject): SportRelatedEntitiesDto.ItemDto {
        return SportRelatedEntitiesDto.ItemDto(
            imageDto = getImage(jsonObject = jsonObject),
            linkDto = getLink(jsonObject = jsonObject),
            title = getItemTitle(jsonObject = jsonObject)
        )
    }

    /**
     * The image and link parsers run only when getObject returns a non-null object; otherwise the
     * field is null and the delegate is never called. getLink below follows the same rule.
     */
    @VisibleForTesting
    internal fun getImage(jsonObject: JsonObject): ImageDto? = jsonObject.getObject(Item.IMAGE)?.let(imageDtoParser::parse)

    @VisibleForTesting
    internal fun getLink(jsonObject: JsonObject): LinkDto? = jsonObject.getObject(Item.LINK)?.let(linkDtoParser::parse)

    @VisibleForTesting
    internal fun getItemTitle(jsonObject: JsonObject): String? = jsonObject.getString(Item.TITLE)

    companion object {

        @VisibleForTesting
        internal object Keys {
            /**
             * These are keys read inside each element of the items array. The remaining constants
             * are read on the root object.
             */
            object Item {
                const val IMAGE = "image"
                const val LINK = "link"
                const val TITLE = "title"
            }
            const val ITEMS = "items"
            const val TITLE = "title"
        }
    }

}
