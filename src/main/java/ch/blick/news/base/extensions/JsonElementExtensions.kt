/*
 * Type checks on a Gson element that return null instead of throwing when the element is not the
 * expected kind.
 */
package ch.blick.news.base.extensions

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

fun JsonElement.asJsonObjectOrNull(): JsonObject? {
    return if (this is JsonObject) asJsonObject else null
}

fun JsonElement.getStringOrNull(): String? {
    // Numeric and boolean primitives give null, so 5 is never turned into "5".
    return this.takeIf { isJsonString() }?.asJsonPrimitive?.asString
}

fun JsonElement.isJsonString(): Boolean {
    return this is JsonPrimitive && asJsonPrimitive.isString
}
