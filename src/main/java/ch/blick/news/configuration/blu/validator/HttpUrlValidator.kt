/*
 * Reports whether a string parses as an OkHttp URL, meaning a well-formed http or https address.
 */
package ch.blick.news.configuration.blu.validator

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class HttpUrlValidator {
    fun isValid(httpUrl: String): Boolean {
        return httpUrl.toHttpUrlOrNull() != null
    }
}
