/*
 * Maps a form widget object to a FormHearkenDto by reading an id string and two flags, each
 * straight from its own key.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.FormHearkenDto
import com.google.gson.JsonObject

/**
 * Reads the same three keys as MelsaToDtoParser. Only the resulting DTO type differs.
 */
class FormHearkenDtoParser : WidgetDtoParser {
    /**
     * loginRequired feeds isLoginRequired and isPlusContent feeds isSubscriptionRequired. This
     * class has its own Keys, so renaming a key here leaves MelsaToDtoParser unchanged.
     */
    override fun parse(jsonObject: JsonObject): FormHearkenDto =
        FormHearkenDto(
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
