/*
 * Pulls a numeric id out of a URL-like string.
 */
package ch.blick.news.news.extensions

fun String.extractId(): String? {
    if (isBlank()) {
        return null
    }

    // An id before ".html" wins: "/a/123.html" gives "123", otherwise "/a/456/" gives "456".
    return findHtmlId() ?: findTrailingId()
}

private fun String.findHtmlId(): String? = HTML_PAGE_REGEX.find(this)?.value?.removeSuffix(".html")

private fun String.findTrailingId(): String? = TRAILING_ID_REGEX.find(this)?.value?.removePrefix("/")?.removeSuffix("/")

private val HTML_PAGE_REGEX = """\d+\.html""".toRegex()

/**
 * The digits must form the final path segment and may be followed by slashes.
 */
private val TRAILING_ID_REGEX = """/\d+/*$""".toRegex()
