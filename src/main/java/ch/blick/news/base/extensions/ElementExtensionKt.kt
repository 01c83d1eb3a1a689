/*
 * Runs a jsoup CSS select that returns null instead of an empty result, and logs and returns null
 * when the query cannot be parsed.
 */
package ch.blick.news.base.extensions

import org.jsoup.nodes.Element
import org.jsoup.select.Elements
import org.jsoup.select.Selector

import timber.log.Timber

fun Element.selectOrNull(query: String): Elements? {
    return try {
        val elements = select(query)
        if (elements.isEmpty()) {
            null
        } else {
            elements
        }
    } catch (selectorException: Selector.SelectorParseException) {
        Timber.e(selectorException, "Unable to perform select with a wrong query: $query")
        null
    }
}
