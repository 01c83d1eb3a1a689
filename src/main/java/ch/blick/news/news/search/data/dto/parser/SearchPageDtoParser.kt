/*
 * Reads a search response JSON object into a SearchPageDto using the key names in Keys. Each field
 * takes whatever the shared getter extensions return, so any of them may be null. Each object of
 * the content array is handed to the teaser parser in order.
 */
package ch.blick.news.news.search.data.dto.parser

import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.news.search.data.dto.SearchPageDto
import ch.blick.news.widgets.data.parser.teaser.TeaserListItemDtoParser
import com.google.gson.JsonObject

class SearchPageDtoParser(
    private val teaserListItemDtoParser: TeaserListItemDtoParser,
) {
    /**
     * A missing content array yields a null list, which the mapper later treats as a failed page;
     * otherwise each element from toJsonObjects is parsed.
     */
    fun parse(jsonObject: JsonObject): SearchPageDto {
        return SearchPageDto(
            isLast = jsonObject.getBoolean(Keys.IS_LAST),
            page = jsonObject.getInteger(Keys.PAGE),
            size = jsonObject.getInteger(Keys.SIZE),
            teaserListItemDtos = jsonObject.getArray(Keys.CONTENT)?.toJsonObjects()?.map(teaserListItemDtoParser::parse),
            totalElements = jsonObject.getInteger(Keys.TOTAL_ELEMENTS),
            totalPages = jsonObject.getInteger(Keys.TOTAL_PAGES),
        )
    }

    /**
     * JSON key names of the search response; the two total counts use snake_case keys.
     */
    companion object Keys {
        const val IS_LAST = "last"
        const val PAGE = "page"
        const val SIZE = "size"
        const val CONTENT = "content"
        const val TOTAL_ELEMENTS = "total_elements"
        const val TOTAL_PAGES = "total_pages"
    }
}
