/*
 * Copies the href and title strings of a link JSON object into a LinkDto; AuthorsDtoParser calls
 * this for each author's nested link object.
 */
package ch.blick.news.widgets.data.parser.common

import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.common.LinkDto
import com.google.gson.JsonObject

class LinkDtoParser {

    companion object Keys {
        const val HREF = "href"
        const val TITLE = "title"
    }

    fun parse(jsonObject: JsonObject): LinkDto = LinkDto(
        jsonObject.getString(Keys.HREF),
        jsonObject.getString(Keys.TITLE)
    )

}
