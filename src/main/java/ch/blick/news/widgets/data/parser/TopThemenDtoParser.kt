/*
 * Parses a topics widget into a title, the plus-content flag and a "links" array. Each element of
 * the array becomes an ItemDto with its own optional link and text. The item keys live in the
 * nested ItemKeys object because they are read from array elements, not from the widget object
 * itself.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.widgets.data.dto.TopThemenDto
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import com.google.gson.JsonObject

class TopThemenDtoParser(private val linkDtoParser: LinkDtoParser) : WidgetDtoParser {

    companion object Keys {

        const val IsPlusContent = "isPlusContent"
        const val Links = "links"
        const val Title = "title"

        object ItemKeys {

            const val Link = "link"
            const val Text = "text"
        }
    }

    @VisibleForTesting
    fun parseItem(jsonObject: JsonObject): TopThemenDto.ItemDto {
        // The item's "link" object goes through the injected LinkDtoParser. Without that object
        // linkDto is null, but text is still read.
        val link = jsonObject.getObject(Keys.ItemKeys.Link)
            ?.let(linkDtoParser::parse)
        val text = jsonObject.getString(Keys.ItemKeys.Text)

        return TopThemenDto.ItemDto(
            linkDto = link,
            text = text,
        )
    }

    override fun parse(jsonObject: JsonObject): TopThemenDto {
        val isPlusContent = jsonObject.getBoolean(Keys.IsPlusContent)
        // If "links" is absent, the chain stops and itemDtos is null rather than an empty list.
        // Otherwise, map keeps the order of the objects that toJsonObjects yields.
        val items = jsonObject.getArray(Keys.Links)
            ?.toJsonObjects()
            ?.map(::parseItem)
        val title = jsonObject.getString(Keys.Title)

        return TopThemenDto(
            isSubscriptionRequired = isPlusContent,
            itemDtos = items,
            title = title,
        )
    }
}
