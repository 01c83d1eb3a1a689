/*
 * Extracts the string stored under the userRefToken key of a JSON reply, returning null to the
 * caller when none comes back.
 */
package ch.blick.news.news.piano.data.token.datasource.remote.parser

import ch.blick.news.base.extensions.getString
import com.google.gson.JsonObject

class PianoTokenParser {

    fun parseUserRefToken(jsonObject: JsonObject): String? {
        return jsonObject.getString(userRefToken)
    }

    companion object Keys {
        private const val userRefToken = "userRefToken"
    }
}
