/*
 * Maps a related-items widget to a RelatedItemsDto by passing each element of its "items" array to
 * the injected TeaserStandardHorizontalDtoParser.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.widgets.data.dto.RelatedItemsDto
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardHorizontalDtoParser
import com.google.gson.JsonObject
import org.jetbrains.annotations.VisibleForTesting

class RelatedItemsDtoParser(
    private val teaserStandardHorizontalDtoParser: TeaserStandardHorizontalDtoParser
) : WidgetDtoParser {

    companion object {
        const val items = "items"
    }

    override fun parse(jsonObject: JsonObject) = RelatedItemsDto(
        itemDtos = parseItems(jsonObject)
    )

    /**
     * Elements are parsed in array order. A null from getArray or from toJsonObjects makes the
     * whole list null rather than empty.
     */
    @VisibleForTesting
    fun parseItems(jsonObject: JsonObject) =
        jsonObject.getArray(items)?.toJsonObjects()?.map { teaserStandardHorizontalDtoParser.parse(it) }
}
