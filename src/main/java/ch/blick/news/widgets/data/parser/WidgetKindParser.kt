/*
 * Decides which WidgetKind a widget JSON object is. It reads the object's "kind" array as strings
 * and matches that list against each WidgetKind entry's value.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.toStrings
import ch.blick.news.widgets.data.enums.WidgetKind
import com.google.gson.JsonObject
import timber.log.Timber

class WidgetKindParser {

    companion object Keys {

        const val Kind = "kind"
    }

    private fun parseKind(jsonObject: JsonObject): List<String>? {
        return jsonObject.getArray(Keys.Kind)
            ?.toStrings()
    }

    private fun findKind(kind: List<String>): WidgetKind? {
        // Compares the whole parsed list with each entry's value. find returns the first matching
        // entry, or null when none matches.
        return WidgetKind.entries.find { it.value == kind }
    }

    /**
     * Returns null in two logged cases: an error when "kind" is missing, with the whole object in
     * the log, and a warning when the kind matches no entry.
     */
    fun parseWidgetKind(jsonObject: JsonObject): WidgetKind? {
        val kind = parseKind(jsonObject)

        if (kind == null) {
            Timber.e("Unable to parse WidgetKind because kind is missing: $jsonObject")
            return null
        }

        val widgetKind = findKind(kind)

        if (widgetKind == null) {
            Timber.w("Unable to parse WidgetKind because kind is unknown: $kind")
            return null
        }

        return widgetKind
    }
}
