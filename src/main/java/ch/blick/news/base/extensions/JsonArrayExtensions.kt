/*
 * Extensions that read typed values out of a Gson JsonArray and drop or return null for elements
 * of the wrong kind instead of throwing.
 */
package ch.blick.news.base.extensions

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import timber.log.Timber

/**
 * Elements that are not objects, including JSON nulls, are skipped, so the result can be shorter
 * than the array.
 */
fun JsonArray.toJsonObjects(): List<JsonObject> = mapNotNull { jsonElement ->
    (jsonElement as? JsonObject)?.asJsonObject
}

fun JsonArray.toStrings(): List<String> {
    return mapNotNull { jsonElement ->
        jsonElement.getStringOrNull()
    }
}

val JsonArray.singleBoolean: Boolean?
    get() {
        // Null unless the array holds exactly one element that is a boolean primitive; [true,
        // false] and ["true"] both give null.
        return (singleOrNull() as? JsonPrimitive)?.takeIf { it.isBoolean }?.asBoolean
    }

fun JsonArray.getObjectAt(position: Int): JsonObject? {
    return getElementAt(position)?.asJsonObjectOrNull()
}

fun JsonArray.getElementAt(position: Int): JsonElement? {
    return try {
        get(position)
    } catch (exception: IndexOutOfBoundsException) {
        // A negative index, or one at or past size, ends here and yields null.
        Timber.d(exception)
        return null
    }
}
