/*
 * Gathers the title, subtitle and bullet point texts of an inline paywall widget into a
 * PaywallInlineDto. All three are read directly from the widget object, with no nested parser
 * involved.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toStrings
import ch.blick.news.widgets.data.dto.PaywallInlineDto

import com.google.gson.JsonObject

class PaywallInlineDtoParser : WidgetDtoParser {

    companion object {
        object Keys {
            const val KEY_BULLETPOINTS = "bulletpoints"
            const val KEY_SUBTITLE = "subtitle"
            const val KEY_TITLE = "title"
        }
    }

    /**
     * The bulletpoints array is turned into strings by toStrings. When getArray gives null, the
     * whole list is null.
     */
    @VisibleForTesting
    fun parseBulletpoints(jsonObject: JsonObject): List<String>? =
        jsonObject.getArray(Keys.KEY_BULLETPOINTS)?.toStrings()

    @VisibleForTesting
    fun parseSubtitle(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.KEY_SUBTITLE)

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.KEY_TITLE)

    override fun parse(jsonObject: JsonObject): PaywallInlineDto =
        PaywallInlineDto(
            parseBulletpoints(jsonObject),
            parseSubtitle(jsonObject),
            parseTitle(jsonObject)
        )

}
