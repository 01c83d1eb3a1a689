/*
 * Wraps the query string of a personalization JSON object in a PersonalizationDto. parseQuery is
 * split out and marked VisibleForTesting so tests can call it directly.
 */
package ch.blick.news.widgets.data.parser.common

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.common.PersonalizationDto
import com.google.gson.JsonObject

class PersonalizationDtoParser {

    companion object Keys {
        const val QUERY = "query"
    }

    fun parse(jsonObject: JsonObject) = PersonalizationDto(
        parseQuery(jsonObject)
    )

    @VisibleForTesting
    internal fun parseQuery(jsonObject: JsonObject) = jsonObject.getString(Keys.QUERY)

}
