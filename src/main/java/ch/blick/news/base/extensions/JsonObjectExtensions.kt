/*
 * Null-returning getters for members of a Gson JsonObject and an org.json JSONObject. The Gson
 * getters go through getElement and check the element's kind before converting it, so a mismatched
 * type yields null with no coercion. The org.json getters check has() first and rely on org.json's
 * own getters to convert the value, turning a JSONException into a debug log and null.
 */
package ch.blick.news.base.extensions

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

fun JsonObject.getBoolean(member: String): Boolean? {
    return getElement(member)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.takeIf { it.isBoolean }?.asBoolean
}

fun JsonObject.getInteger(member: String): Int? {
    // With Gson a string "5" gives null here, because only number primitives pass the check.
    return getElement(member)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.takeIf { it.isNumber }?.asInt
}

fun JSONObject.getIntOrNull(name: String): Int? {
    return if (has(name)) {
        try {
            // org.json coerces here, so a numeric string such as "5" still gives 5; values it
            // cannot convert throw and are caught below.
            getInt(name)
        } catch (exception: JSONException) {
            Timber.d(exception)
            null
        }
    } else {
        null
    }
}

fun JsonObject.getArray(member: String): JsonArray? {
    return getElement(member)?.takeIf { it.isJsonArray }?.asJsonArray
}

fun JsonObject.getObject(member: String): JsonObject? {
    return getElement(member)?.asJsonObjectOrNull()
}

fun JSONObject.getJSONObjectOrNull(member: String): JSONObject? {
    return if (has(member)) {
        try {
            getJSONObject(member)
        } catch (exception: JSONException) {
            Timber.d(exception)
            null
        }
    } else {
        null
    }
}

fun JsonObject.getLong(member: String): Long? {
    return getElement(member)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.takeIf { it.isNumber }?.asLong
}

fun JSONObject.getLongOrNull(member: String): Long? {
    return if (has(member)) {
        try {
            getLong(member)
        } catch (exception: JSONException) {
            Timber.d(exception)
            null
        }
    } else {
        null
    }
}

fun JsonObject.getString(member: String): String? {
    return getElement(member)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.takeIf { it.isString }?.asString
}

fun JSONObject.getStringFromJson(member: String): String? {
    return if (has(member)) {
        try {
            getString(member)
        } catch (exception: JSONException) {
            Timber.d(exception)
            null
        }
    } else {
        null
    }
}

fun JsonObject.getValidUrl(member: String): String? {
    // Keeps the string only if OkHttp parses it as an http or https URL; a relative path such as
    // "/news" gives null.
    return getString(member)?.takeIf { it.toHttpUrlOrNull() != null }
}

fun JsonObject.getElement(member: String): JsonElement? {
    // A member set explicitly to JSON null comes back as JsonNull, not null; the typed getters
    // above reject it by its kind.
    return if (has(member)) get(member) else null
}
