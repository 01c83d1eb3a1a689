package ch.valneza.ringieradsdk.internal.extensions

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import org.json.JSONObject

/**
 * Combines elements of a list into a string, separated by commas, and removes all whitespace characters.
 *
 * Transforms a list of strings into a single comma-separated string, then filters out any whitespace
 * (spaces, tabs, newlines, etc.). If the list is null, returns an empty string.
 *
 * @return A string with no whitespace, or an empty string if the list is null.
 */
internal fun List<String>?.joinWithoutWhitespace(): String {
    // Whitespace inside elements is stripped too, so listOf("a b", "c") gives "ab,c"; a null list
    // gives "".
    return this?.joinToString(",")?.filterNot { it.isWhitespace() } ?: ""
}

/**
 * Splits a comma-separated string into a list of strings.
 *
 * Example: "a,b,c" becomes listOf("a", "b", "c")
 *
 * @return A list of strings split by commas.
 */
internal fun String.splitToList(): List<String> {
    // Empty pieces are kept, so "a,,b" gives listOf("a", "", "b").
    return this.split(",")
}

/**
 * Converts a map of string lists to a map of comma-separated strings without any whitespace.
 */
internal fun Map<String, List<String>>.stripWhitespaceValues(): Map<String, String> {
    // Each list becomes one comma-joined string, e.g. listOf("x", "y z") gives "x,yz".
    return mapValues { (_, value) -> value.joinWithoutWhitespace().filterNot { it.isWhitespace() } }
}

/**
 * Calculates the SHA-256 hash of a string.
 *
 * @return A hexadecimal string representing the SHA-256 hash.
 */
internal fun String.sha256Hex(): String {
    // Each byte is formatted as two lowercase hex digits, with negative bytes shown as 80..ff, so
    // the result is always 64 characters.
    return this
        .toByteArray()
        .let(MessageDigest.getInstance("SHA-256")::digest)
        .fold("") { hex, byte -> hex + "%02x".format(byte) }
}

/**
 * Checks if a char sequence is neither null nor empty.
 *
 * @return True if the char sequence is not null and not empty.
 */
internal fun CharSequence?.isNotNullOrEmpty(): Boolean {
    return !this.isNullOrEmpty()
}

/**
 * Checks if a char sequence is neither null nor blank.
 *
 * @return True if the char sequence is not null and not blank.
 */
@OptIn(ExperimentalContracts::class)
internal fun CharSequence?.isNotNullOrBlank(): Boolean {
    contract { returns(true) implies (this@isNotNullOrBlank != null) }
    return !this.isNullOrBlank()
}

/**
 * Safely converts a string to an integer,
 * provides a fallback value if the conversion fails.
 *
 * @param default The default value to return if the conversion fails. Defaults to 0.
 * @return The parsed integer or the default value if conversion fails.
 */
internal fun String?.toIntOrDefault(default: Int = 0): Int {
    // Null, non-numeric or out-of-Int-range input yields the default, e.g. "12a" gives 0.
    return this?.toIntOrNull() ?: default
}

/**
 * Checks if a string is equal to "1" and returns true if it is.
 *
 * @return True if the string equals "1".
 */
internal fun String?.isTrue(): Boolean {
    // Only exactly "1" counts; "true", " 1" and null are all false.
    return this == "1"
}


/**
 * Decodes a list of "key=value" strings into a map, ensuring both keys and values are properly UTF-8 decoded.
 *
 * @param urlParams An array of strings in the format "key=value".
 * @return A map of decoded key-value pairs.
 */
internal fun decodeParams(urlParams: Array<String>): Map<String, String> {
    val params = mutableMapOf<String, String>()

    for (param in urlParams) {
        // An entry without "=" is kept as a key with an empty value; an empty entry is skipped.
        val indexOfEqualSign = param.indexOf("=")
        if (indexOfEqualSign < 0) {
            if (param.isNotEmpty()) params[URLDecoder.decode(param, "UTF-8")] = ""
            continue
        }
        // The split is at the first "=", so "a=b=c" gives key "a" and value "b=c".
        val rawKey = param.substring(0, indexOfEqualSign)
        val key = URLDecoder.decode(rawKey, "UTF-8")
        val rawValue = param.substring(indexOfEqualSign + 1)
        // URLDecoder turns "+" into a space and "%xx" into UTF-8 bytes.
        val value = URLDecoder.decode(rawValue, "UTF-8")
        // For a duplicate key, the last occurrence wins.
        params[key] = value
    }

    return params
}

/**
 * Parses the URL in this string by splitting its components into query parameters.
 *
 * @param separateCustParams If true, the cust_params are decoded and put under their own key in the Map.
 * @return A map containing the host and path under "url", the decoded query parameters under "queryString"
 * and, if requested and present, the decoded custom parameters under "cust_params".
 */
internal fun String.parseUrlParams(separateCustParams: Boolean = false): Map<String, Any> {
    // Must be an absolute URL; url.query is null when there is none, giving no parameters.
    val url = URL(this)
    val queryItems = (url.query ?: "")
        .split("&")
        .toTypedArray()
        .let { decodeParams(it) }
        .toMutableMap()
        .also { queryItems ->
            val customParams = mutableMapOf<String, String>()

            if (separateCustParams) {
                // The value was decoded once already, so a doubly encoded
                // "cust_params=a%3D1%26b%3D2" becomes "a=1&b=2" and then the map a to 1, b to 2.
                queryItems["cust_params"]?.let { custParamsString ->
                    val jsonParams = custParamsString.split("&").toTypedArray()
                    customParams.putAll(decodeParams(jsonParams))
                }
                // Removed so that it appears only under its own key, never inside queryString.
                queryItems.remove("cust_params")
            }

            return mutableMapOf<String, Any>(
                "url" to "${url.host}${url.path}",
                "queryString" to queryItems,
            ).apply {
                // The key is added only when at least one custom pair was parsed.
                if (separateCustParams && customParams.isNotEmpty()) {
                    put("cust_params", customParams.splitValues())
                }
            }
        }
}

/**
 * Transforms map values that contain comma-separated strings into either `String` (if single value) or `List<String>` (if multiple values).
 */
internal fun Map<String, String>.splitValues(): Map<String, Any> {
    // "a" stays "a" and "a,b" becomes listOf("a", "b"); a value without commas stays a String.
    return this.mapValues { (_, value: String) ->
        value.split(",").let { if (it.size == 1) it.first() else it }
    }
}

/**
 * Converts a map or a JSON string to a formatted JSON string with an indentation of 4 spaces.
 *
 * Any other value results in an empty string.
 *
 * @return A formatted JSON string with an indentation of 4 spaces, or an empty string.
 */
internal fun Any?.toPrettyJson(): String {
    // A String that is not a JSON object makes JSONObject throw JSONException; null and other
    // types give "".
    return when (this) {
        is Map<*, *> -> JSONObject(this).toString(4)
        is String -> JSONObject(this).toString(4)
        else -> ""
    }
}


/**
 * Converts a list of strings into a numbered list format.
 *
 * This extension function takes a `List<String>` and converts it into a single `String`
 * where each element is prefixed with its corresponding number and separated by new lines.
 *
 * @return A string representation of the list where each line starts with a number followed by ")",
 * corresponding to the position of the element in the list, and each element is separated by a newline.
 */
internal fun List<String>.toNumberedList(): String {
    val stringBuilder = StringBuilder()
    // No newline after the last item, so listOf("x", "y") gives "1) x\n2) y", and an empty list
    // gives "".
    forEachIndexed { i, item ->
        stringBuilder.append("${i + 1}) $item${if (i == lastIndex) "" else "\n"}")
    }
    return stringBuilder.toString()
}

/**
 * Encodes a string using URL encoding.
 *
 * It uses UTF-8 encoding for the conversion. If encoding fails, the string "null" is returned.
 *
 */
internal fun String?.urlEncode(): String {
    // Spaces become "+". Any failure, including a null receiver, returns the text "null", not a
    // Kotlin null.
    return try {
        URLEncoder.encode(this, "UTF-8")
    } catch (_: Throwable) {
        null.toString()
    }
}
