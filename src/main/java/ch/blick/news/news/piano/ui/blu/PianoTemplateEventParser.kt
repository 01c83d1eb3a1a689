/*
 * Turns a custom-event JSON string into a PianoTemplateEvent. The event name comes from the
 * top-level object. Button text, click element, login case, target URL and term id come from its
 * "params" object. That object's own "params" entry is a string holding a second JSON document,
 * which is parsed again for the experience, template and template variant ids. Fields whose
 * containing object is null come out null, and only input that the top-level parse rejects gives a
 * null result.
 */
package ch.blick.news.news.piano.ui.blu

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.parser.JsonStringParser
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.model.PianoTemplateEvent
import com.google.gson.JsonObject
import timber.log.Timber

class PianoTemplateEventParser(private val jsonStringParser: JsonStringParser) {

    fun parseEvent(data: String): PianoTemplateEvent? {
        // If the string does not parse as an object, the let block is skipped and the elvis branch
        // below runs instead.
        return jsonStringParser.parseObject(data)?.let { jsonObject ->
            val parametersObj = parseParams(jsonObject)
            val subParametersObj = parseSubParams(parametersObj)
            PianoTemplateEvent(
                buttonText = parseButtonText(parametersObj),
                clickElement = parseClickElement(parametersObj),
                eventKey = parseEventName(jsonObject),
                experienceId = parseExperienceId(subParametersObj),
                loginCase = parseLoginCase(parametersObj),
                targetUrl = parseTargetUrl(parametersObj),
                templateId = parseTemplateId(subParametersObj),
                templateVariantId = parseTemplateVariantId(subParametersObj),
                termId = parseTermId(parametersObj)
            )
        } ?: also {
            // also runs on the parser itself only to log the warning; the chained let then drops
            // that value so the method returns null.
            Timber.w("Unable to parse the following string as JsonObject: $data")
        }.let { null }
    }

    @VisibleForTesting
    fun parseEventName(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.EVENT_NAME)
    }

    @VisibleForTesting
    fun parseParams(jsonObject: JsonObject): JsonObject? {
       return jsonObject.getObject(Keys.PARAMS)
    }

    @VisibleForTesting
    fun parseSubParams(parametersJsonObject: JsonObject?): JsonObject? {
       // Both steps are null-safe: a null params object, or a null inner string, gives null. For
       // example, params {"params":"{\"templateId\":\"T1\"}"} yields an inner object whose
       // templateId is T1.
       return parametersJsonObject?.run {
           getString(Keys.PARAMS)?.run {
               jsonStringParser.parseObject(this)
           }
       }
    }

    @VisibleForTesting
    fun parseExperienceId(subParametersJsonObject: JsonObject?): String? {
        return subParametersJsonObject?.getString(Keys.EXPERIENCE_ID)
    }

    @VisibleForTesting
    fun parseTemplateId(subParametersJsonObject: JsonObject?): String? {
        return subParametersJsonObject?.getString(Keys.TEMPLATE_ID)
    }

    @VisibleForTesting
    fun parseTemplateVariantId(subParametersJsonObject: JsonObject?): String? {
        return subParametersJsonObject?.getString(Keys.TEMPLATE_VARIANT_ID)
    }

    @VisibleForTesting
    fun parseButtonText(parametersJsonObject: JsonObject?): String? {
        return parametersJsonObject?.getString(Keys.BUTTON_TEXT)
    }

    @VisibleForTesting
    fun parseClickElement(parametersJsonObject: JsonObject?): String? {
        return parametersJsonObject?.getString(Keys.CLICK_ELEMENT)
    }

    @VisibleForTesting
    fun parseLoginCase(parametersJsonObject: JsonObject?): String? {
        return parametersJsonObject?.getString(Keys.LOGIN_CASE)
    }

    @VisibleForTesting
    fun parseTargetUrl(parametersJsonObject: JsonObject?): String? {
        return parametersJsonObject?.getString(Keys.TARGET_URL)
    }

    @VisibleForTesting
    fun parseTermId(parametersJsonObject: JsonObject?): String? {
        return parametersJsonObject?.getString(Keys.TERM_ID)
    }

    companion object {
        /**
         * Lookups use these exact spellings, some lower case and others camel case. PARAMS names
         * both the outer object and the nested string inside it.
         */
        object Keys {
            const val BUTTON_TEXT = "buttontext"
            const val CLICK_ELEMENT = "clickelement"
            const val TARGET_URL = "targeturl"
            const val TERM_ID = "termId"
            const val EVENT_NAME = "eventName"
            const val EXPERIENCE_ID = "experienceId"
            const val TEMPLATE_ID = "templateId"
            const val TEMPLATE_VARIANT_ID = "templateVariantId"
            const val LOGIN_CASE = "loginCase"
            const val PARAMS = "params"
        }
    }
}
