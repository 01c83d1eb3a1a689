/*
 * Maps a widget object to a MelsaToDto by reading id, loginRequired and isPlusContent straight
 * from their keys.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.MelsaToDto
import com.google.gson.JsonObject

/**
 * Reads the same three keys as FormHearkenDtoParser and produces a MelsaToDto instead.
 */
class MelsaToDtoParser : WidgetDtoParser {
    /**
     * isPlusContent becomes isSubscriptionRequired. The Keys class here is separate from the one
     * in FormHearkenDtoParser, so a key renamed in one stays unchanged in the other.
     */
    override fun parse(jsonObject: JsonObject): MelsaToDto =
        MelsaToDto(
            id = jsonObject.getString(keys.id),
            isLoginRequired = jsonObject.getBoolean(keys.loginRequired),
            isSubscriptionRequired = jsonObject.getBoolean(keys.isPlusContent),
        )
    private companion object {
        private val keys = Keys()

        private class Keys {
            val id = "id"
            val loginRequired = "loginRequired"
            val isPlusContent = "isPlusContent"
        }
    }
}
