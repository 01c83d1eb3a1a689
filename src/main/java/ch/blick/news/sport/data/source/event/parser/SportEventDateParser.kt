/*
 * Builds a SportEventDate from four string fields of a JSON object, and the result is
 * all-or-nothing. Each getter throws MissingDtoParameterException when its field is absent or
 * blank. parseDate catches that exception, logs it at debug level and returns null, so no partly
 * filled date is ever built. Keys holds the JSON field names the getters read.
 */
package ch.blick.news.sport.data.source.event.parser

import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.getString
import ch.blick.news.sport.domain.entity.event.SportEventDate
import com.google.gson.JsonObject
import org.jetbrains.annotations.VisibleForTesting
import timber.log.Timber

class SportEventDateParser {
    /**
     * If "format" holds only spaces, getFormat throws and the whole result is null, even when
     * date, replacer and template are all valid. Other exception types are not caught here.
     */
    fun parseDate(jsonObject: JsonObject): SportEventDate? =
        try {
            SportEventDate(
                date = getDate(jsonObject = jsonObject),
                format = getFormat(jsonObject = jsonObject),
                replacer = getReplacer(jsonObject = jsonObject),
                template = getTemplate(jsonObject = jsonObject)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }

    /**
     * A null from getString and a blank string are treated alike. Both end in the exception that
     * parseDate turns into null.
     */
    @VisibleForTesting
    fun getDate(jsonObject: JsonObject): String =
        jsonObject
            .getString(Keys.DATE_KEY)
            ?.takeIf { value -> value.isNotBlank() }
            ?: throw MissingDtoParameterException("Unable to parse SportEventDate because date is missing: $jsonObject")

    @VisibleForTesting
    fun getFormat(jsonObject: JsonObject): String =
        jsonObject
            .getString(Keys.FORMAT_KEY)
            ?.takeIf { value -> value.isNotBlank() }
            ?: throw MissingDtoParameterException("Unable to parse SportEventDate because format is missing: $jsonObject")

    @VisibleForTesting
    fun getReplacer(jsonObject: JsonObject): String =
        jsonObject
            .getString(Keys.REPLACER_KEY)
            ?.takeIf { value -> value.isNotBlank() }
            ?: throw MissingDtoParameterException("Unable to parse SportEventDate because replacer is missing: $jsonObject")

    @VisibleForTesting
    fun getTemplate(jsonObject: JsonObject): String =
        jsonObject
            .getString(Keys.TEMPLATE_KEY)
            ?.takeIf { value -> value.isNotBlank() }
            ?: throw MissingDtoParameterException("Unable to parse SportEventDate because template is missing: $jsonObject")

    companion object {
        // These constants are the exact JSON field names, so changing one changes which field is
        // read.
        object Keys {
            internal const val DATE_KEY = "date"
            internal const val FORMAT_KEY = "format"
            internal const val REPLACER_KEY = "replacer"
            internal const val TEMPLATE_KEY = "template"
        }
    }
}
