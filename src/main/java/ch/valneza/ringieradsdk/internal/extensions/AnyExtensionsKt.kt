/*
 * Maps keep their String-keyed non-null entries, strings are parsed as URL parameters, and
 * anything else gives an empty map.
 */
package ch.valneza.ringieradsdk.internal.extensions

internal fun Any.toMap(): Map<String, Any> {
    return when (this) {
        is Map<*, *> -> this.filterStringKeys()
        is String -> {
            this.parseUrlParams()
        }
        else -> emptyMap()
    }
}
