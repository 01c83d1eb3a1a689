/*
 * Map helpers for filtering to String keys, case-insensitive lookup, null-safe emptiness checks
 * and query-string building.
 */
package ch.valneza.ringieradsdk.internal.extensions

fun Map<*, *>.filterStringKeys(): Map<String, Any> =
    entries.mapNotNull { (key, value) ->
        (key as? String)?.let { validKey ->
            value?.let { validValue -> validKey to validValue }
        }
    }.toMap()

/**
 * Scans the entries one by one; when keys differ only by case, the first in iteration order wins,
 * and non-String keys use an exact get.
 */
internal fun <V> Map<*, V>.getValueIgnoreCase(key: Any?): V? =
    if (key is String) {
        entries.find { (it.key as? String)?.equals(key, ignoreCase = true) == true }?.value
    } else {
        get(key)
    }

internal fun <T> Collection<T>?.isNotEmptyCollection(): Boolean = !this.isNullOrEmpty()

internal fun <K, V> Map<out K, V>?.isNotEmptyMap(): Boolean = !this.isNullOrEmpty()

/**
 * Joins URL-encoded key=value pairs with &, so a null or empty map gives an empty string.
 */
internal fun Map<*, *>?.toQueryString(): String {
    val sb = StringBuilder()
    this?.forEach { (k, v) ->
        if (sb.isNotEmpty()) sb.append("&")
        sb.append(
            String.format(
                "%s=%s",
                k?.toString()?.urlEncode(),
                v?.toString()?.urlEncode(),
            ),
        )
    }
    return sb.toString()
}
