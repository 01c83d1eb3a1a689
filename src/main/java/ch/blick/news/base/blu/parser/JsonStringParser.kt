/*
 * Turns a JSON string into a Gson object: parseElement parses the text, logs syntax or parse
 * failures and returns null for them, and parseObject then drops any result that is not a JSON
 * object, so an array or a bare number also yields null.
 */
package ch.blick.news.base.blu.parser

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import timber.log.Timber

class JsonStringParser {

    @Suppress("TooGenericExceptionCaught")
    private fun parseElement(jsonString: String): JsonElement? {
        try {
            return JsonParser.parseString(jsonString)
        } catch (e: JsonSyntaxException) {
            Timber.e(e, "Unable to parse as json the string: $jsonString")
        } catch (e: JsonParseException) {
            Timber.e(e, "Unable to parse as json the string: $jsonString")
        }
        return null
    }

    fun parseObject(jsonString: String): JsonObject? = parseElement(jsonString)?.takeIf { it.isJsonObject }?.asJsonObject
}
