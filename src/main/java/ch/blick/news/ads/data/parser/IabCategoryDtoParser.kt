/*
 * Reads the id and text keys of a Gson JsonObject into an IabCategoryDto, leaving null handling to
 * IabCategoryDtoMapper.
 */
package ch.blick.news.ads.data.parser

import ch.blick.news.ads.data.dto.IabCategoryDto
import ch.blick.news.base.extensions.getString
import com.google.gson.JsonObject

class IabCategoryDtoParser {

    /**
     * Performs no checks of its own.
     */
    fun parse(jsonObject: JsonObject): IabCategoryDto {
        return IabCategoryDto(
            id = jsonObject.getString(ID),
            text = jsonObject.getString(TEXT)
        )
    }

    companion object Keys {
        private const val ID = "id"
        private const val TEXT = "text"
    }

}
