/*
 * Builds a MenuDto tree from JSON. parse reads the top-level content array, and parseItem turns
 * each object into an ItemDto. parseItem recurses into that object's own content array for child
 * items and hands any link object to LinkDtoParser.
 */
package ch.blick.news.news.data.skeleton.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.news.data.skeleton.dto.MenuDto
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import com.google.gson.JsonObject

class MenuDtoParser(
    private val linkDtoParser: LinkDtoParser,
) {

    fun parse(jsonObject: JsonObject): MenuDto {
        // When getArray returns null, the item list is null rather than empty.
        val items = jsonObject.getArray(Keys.CONTENT)?.toJsonObjects()?.map { parseItem(it) }

        return MenuDto(
            items,
        )
    }

    @VisibleForTesting
    fun parseItem(jsonObject: JsonObject): MenuDto.ItemDto {
        // Recursion stops at items with no content array. No depth limit is applied, so the tree
        // is as deep as the JSON nesting.
        val items = jsonObject.getArray(Keys.CONTENT)?.toJsonObjects()?.map { parseItem(it) }
        val link = jsonObject.getObject(Keys.LINK)?.let { linkDtoParser.parse(it) }
        val title = jsonObject.getString(Keys.TITLE)
        return MenuDto.ItemDto(
            items,
            link,
            title
        )
    }

    companion object Keys {
        const val TITLE = "title"
        const val CONTENT = "content"
        const val LINK = "link"
    }
}
