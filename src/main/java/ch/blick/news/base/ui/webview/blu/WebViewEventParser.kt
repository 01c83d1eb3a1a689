/*
 * Turns JSON messages posted by web content into WebViewEvent values. parseEvent first resolves
 * the event type via parseEventType, then either returns a payload-free singleton event or hands
 * the same JsonObject to a field parser for track, login or navigate messages. Those parsers log
 * through Timber and return null when a required string is missing or blank, so a null result
 * means the message is dropped rather than partly built. The class holds no state, so one instance
 * can parse any number of messages in any order.
 */
package ch.blick.news.base.ui.webview.blu

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.ui.webview.WebViewEvent
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import timber.log.Timber

class WebViewEventParser {

    companion object {

        @Suppress("ClassName")
        object Keys {

            /**
             * Checked before NEW_EVENT_TYPE by parseEventType; SOURCE below is read only by login
             * messages.
             */
            const val EVENT_TYPE = "blick_event_type"
            const val NEW_EVENT_TYPE = "type"
            const val SOURCE = "source"
        }

        @Suppress("ClassName")
        object LoginEventKeys {

            const val LOGIN_CASE = "loginCase"
        }

        @Suppress("ClassName")
        object NavigateEventKeys {

            const val HREF = "href"
        }

        @Suppress("ClassName")
        object TrackEventKeys {

            const val TRACK_EVENT_NAME = "name"
            const val TRACK_EVENT_DATA = "data"
        }
    }

    /**
     * Returns null for a null type or for any value that no WebViewEvent.Type entry matches,
     * ignoring case.
     */
    private fun findEventType(type: String?) = WebViewEvent.Type.entries.find { it.value.equals(type, ignoreCase = true) }

    /**
     * Example for [WebViewEvent.Login]:
     * ```
     * {
     * "type": "login",
     * ”loginCase”: “new_cleeng_login",
     * "source” : "article_blocker",
     * }
     * ```
     */
    @VisibleForTesting
    fun parseLoginEvent(jsonObject: JsonObject): WebViewEvent.Login? {
        // A blank loginCase is rejected like a missing one, and since it is checked before source,
        // a message lacking both logs only the loginCase error.
        val loginCase = jsonObject.getString(LoginEventKeys.LOGIN_CASE)?.takeIf { it.isNotBlank() } ?: run {
            Timber.e("Unable to parse LoginEvent because loginCase is missing: $jsonObject")
            return null
        }
        val source = jsonObject.getString(Keys.SOURCE)?.takeIf { it.isNotBlank() } ?: run {
            Timber.e("Unable to parse LoginEvent because source is missing: $jsonObject")
            return null
        }
        return WebViewEvent.Login(loginCase, source)
    }

    /**
     * Example for [WebViewEvent.Navigate]:
     * ```
     * {
     * "type": "navigate",
     * ”href”: “/schweiz/...",
     * }
     * ```
     */
    @VisibleForTesting
    fun parseNavigateEvent(jsonObject: JsonObject): WebViewEvent.Navigate? {
        // Blank counts as missing here, so "href": " " yields null just as an absent key does.
        val href = jsonObject.getString(NavigateEventKeys.HREF)?.takeIf { it.isNotBlank() } ?: run {
            Timber.e("Unable to parse NavigateEvent because href is missing: $jsonObject")
            return null
        }
        return WebViewEvent.Navigate(href)
    }

    @Suppress("ReplaceCastWithStaticCastInKotlin")
    @VisibleForTesting
    fun parseJsonValue(jsonElement: JsonElement): Any? = when (jsonElement) {
        is JsonPrimitive -> when {
            jsonElement.isNumber -> jsonElement.asNumber
            jsonElement.isBoolean -> jsonElement.asBoolean
            jsonElement.isString -> jsonElement.asString
            else -> null
        }
        else -> null
    }

    /**
     * Example for [WebViewEvent.Track]:
     * ```
     * {
     * "blick_event_type": "track",
     * "name": "content-view",
     * "data": {"listingName":"teaser","listingPath":"Natur"}
     * }
     * ```
     */
    @VisibleForTesting
    fun parseTrackEvent(jsonObject: JsonObject): WebViewEvent.Track? {
        val name = jsonObject.getString(TrackEventKeys.TRACK_EVENT_NAME)?.takeIf { it.isNotBlank() } ?: run {
            Timber.e("Unable to parse TrackEvent because name is missing: $jsonObject")
            return null
        }

        // A missing data object leaves trackData null but still yields a Track; inside it, entries
        // whose value is not a primitive are skipped, so {"a":1,"b":{"c":2},"d":"x"} becomes a=1,
        // d=x.
        val trackData = jsonObject.getObject(TrackEventKeys.TRACK_EVENT_DATA)?.let { data ->
            data.entrySet().mapNotNull { (key, value) ->
                val parsedValue = parseJsonValue(value) ?: return@mapNotNull null
                Pair(key, parsedValue)
            }.associate { it }
        }

        return WebViewEvent.Track(name, trackData)
    }

    /**
     * Example for [WebViewEvent.Type]:
     * ```
     * {
     * "type": "login",
     * ...
     * }
     * ```
     *
     * or:
     *
     * ```
     * {
     * "blick_event_type": "track",
     * ...
     * }
     * ```
     */
    @VisibleForTesting
    fun parseEventType(jsonObject: JsonObject): WebViewEvent.Type? {
        // The fallback to "type" happens only when blick_event_type yields null, so
        // {"blick_event_type":"foo","type":"login"} resolves to "foo", matches no entry and
        // returns null.
        val eventType = jsonObject.getString(Keys.EVENT_TYPE) ?: jsonObject.getString(Keys.NEW_EVENT_TYPE)
        return eventType?.let { findEventType(it) }
    }

    /**
     * As a when expression over the enum plus null it must stay exhaustive, so a new Type entry
     * fails compilation until it is mapped here; an unknown or missing type gives null.
     */
    fun parseEvent(jsonObject: JsonObject): WebViewEvent? = when (parseEventType(jsonObject)) {
        WebViewEvent.Type.CMP_ENABLE_ALL_CATEGORIES -> WebViewEvent.CmpAcceptAllCookiesClick
        WebViewEvent.Type.CMP_SHOW_MORE_INFO -> WebViewEvent.CmpShowMoreInfo
        WebViewEvent.Type.TRACK -> parseTrackEvent(jsonObject)
        WebViewEvent.Type.LOGIN -> parseLoginEvent(jsonObject)
        WebViewEvent.Type.RENDER_FINISHED -> WebViewEvent.RenderFinished
        WebViewEvent.Type.NAVIGATE -> parseNavigateEvent(jsonObject)
        WebViewEvent.Type.IN_WEBVIEW_NAVIGATION -> WebViewEvent.InWebViewNavigation
        null -> null
    }
}
