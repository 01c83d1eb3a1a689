/*
 * Builds one SportCompetitor from a competitor JSON object, reading an optional image URL from
 * image.src and requiring a non-blank name and sportradarId. The required fields throw
 * MissingDtoParameterException, which parseCompetitor catches, logs at debug level and turns into
 * null so that callers can skip the element.
 */
package ch.blick.news.sport.data.source.competitor.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.sport.domain.entity.competitor.SportCompetitor
import com.google.gson.JsonObject
import timber.log.Timber

class SportCompetitorParser {

    companion object {
        object Keys
    }

    fun parseCompetitor(jsonObject: JsonObject): SportCompetitor? {
        try {
            // A missing image object or src gives a null URL rather than a failure.
            val imageUrl = parseImageUrl(jsonObject)
            // Name is checked before sportradarId, so when both are missing only the name message
            // is logged.
            val name = parseName(jsonObject)
            val sportradarId = parseSportradarId(jsonObject)

            return SportCompetitor(imageUrl, name, sportradarId)

        } catch (exception: MissingDtoParameterException) {
            // not critical
            Timber.d(exception)
            // Only MissingDtoParameterException is turned into null; any other exception
            // propagates to the caller.
            return null
        }
    }

    @VisibleForTesting
    fun parseImageUrl(jsonObject: JsonObject): String? {
        return jsonObject.getObject("image")?.getString("src")
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun parseName(jsonObject: JsonObject): String  {
        // A blank value such as "  " counts as missing, just like an absent key.
        jsonObject.getString("name")?.takeIf { it.isNotBlank() }?.let {
            return it
        }
        throw MissingDtoParameterException("Unable to parse SportCompetitor because Name is missing: $jsonObject")
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun parseSportradarId(jsonObject: JsonObject): String {
        jsonObject.getString("sportradarId")?.takeIf { it.isNotBlank() }?.let {
            return it
        }
        throw MissingDtoParameterException("Unable to parse SportCompetitor because SportRadarId is missing: $jsonObject")
    }
}
