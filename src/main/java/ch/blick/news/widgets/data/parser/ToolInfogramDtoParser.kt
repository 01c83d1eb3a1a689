/*
 * Reads an infogram tool widget's "id" and "isPlusContent" values into a ToolInfogramDto. It does
 * this through two field readers that tests can call on their own.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.ToolInfogramDto
import com.google.gson.JsonObject

class ToolInfogramDtoParser : WidgetDtoParser {

    companion object {

        /**
         * Keys is a nested object inside an unnamed companion, so code in the class reaches its
         * constants as Keys.Id without naming the companion.
         */
        object Keys {

            const val Id = "id"
            const val IsPlusContent = "isPlusContent"
        }
    }

    @VisibleForTesting
    fun parseId(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.Id)
    }

    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.IsPlusContent)
    }

    override fun parse(jsonObject: JsonObject): ToolInfogramDto {
        val id = parseId(jsonObject)
        val isPlusContent = parseIsPlusContent(jsonObject)

        return ToolInfogramDto(
            id = id,
            isSubscriptionRequired = isPlusContent,
        )
    }
}
