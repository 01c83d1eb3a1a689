/*
 * Converts Kotlin maps, lists and single values into kotlinx.serialization JSON elements. List and
 * map converters call each other to handle nested structures. A Date becomes an ISO 8601 string
 * through toISO8601, and an Instant becomes its toString text. Values of any other type are
 * dropped quietly rather than raising an error.
 */
package io.fenteno.common

import io.fenteno.views.toISO8601
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.time.Instant
import java.util.Date

/**
 * Only maps, lists, Date, String, Boolean, Int, Float and Instant survive, so the array can be
 * shorter than the input; listOf(1, 2L, "a") gives [1,"a"].
 */
internal fun List<*>.toJsonElement(): JsonElement {
    return JsonArray(mapNotNull { any ->
        when (any) {
            is Map<*, *> -> any.toJsonElement()
            is List<*> -> any.toJsonElement()
            is Date -> JsonPrimitive(any.toISO8601())
            is String -> JsonPrimitive(any)
            is Boolean -> JsonPrimitive(any)
            is Int -> JsonPrimitive(any)
            is Float -> JsonPrimitive(any)
            is Instant -> JsonPrimitive(any.toString())
            else -> null
        }
    })
}

internal fun Map<*, *>.toJsonElement(): JsonElement {
    // Entries whose key is not a String or whose value is null are left out, and so are values of
    // unlisted types, which return null below.
    return JsonObject(mapNotNull { (key, value) ->
        if (key !is String || value == null) return@mapNotNull null
        when (value) {
            is Map<*, *> -> key to value.toJsonElement()
            is List<*> -> key to value.toJsonElement()
            is Date -> key to JsonPrimitive(value.toISO8601())
            is String -> key to JsonPrimitive(value)
            is Boolean -> key to JsonPrimitive(value)
            is Int -> key to JsonPrimitive(value)
            is Float -> key to JsonPrimitive(value)
            is Instant -> key to JsonPrimitive(value.toString())
            else -> null
        }
    }.toMap())
}

/**
 * Returns null for unsupported values so callers can skip the entry. An array converts only if
 * every element shares one type, so arrayOf(1, "a") gives null, while an empty array passes the
 * first check and yields [].
 */
internal fun Map.Entry<String, Any>.mapJsonValue(): JsonElement? {
    // The explicit casts are needed because the Map.Entry value property cannot be smart-cast.
    return when (value) {
        is Date -> JsonPrimitive((value as Date).toISO8601())
        is String -> JsonPrimitive(value as String)
        is Boolean -> JsonPrimitive(value as Boolean)
        is Int -> JsonPrimitive(value as Int)
        is Float -> JsonPrimitive(value as Float)
        is Array<*> -> when {
            (value as Array<*>).all { it is String } -> JsonArray((value as Array<*>).map { JsonPrimitive(it as String) })
            (value as Array<*>).all { it is Int } -> JsonArray((value as Array<*>).map { JsonPrimitive(it as Int) })
            (value as Array<*>).all { it is Float } -> JsonArray((value as Array<*>).map { JsonPrimitive(it as Float) })
            (value as Array<*>).all { it is Boolean } -> JsonArray((value as Array<*>).map { JsonPrimitive(it as Boolean) })
            else -> null
        }
        is List<*> -> (value as List<*>).toJsonElement()
        is Map<*, *> -> (value as Map<*, *>).toJsonElement()
        is Instant -> JsonPrimitive((value as Instant).toString())
        else -> null
    }
}
