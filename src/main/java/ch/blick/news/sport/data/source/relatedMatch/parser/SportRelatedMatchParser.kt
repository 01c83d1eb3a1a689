/*
 * Converts one related-match JSON object into a SportRelatedMatch, or into null when a required
 * field is missing. The match id and sport type are required and throw
 * MissingDtoParameterException, which parseRelatedMatch catches and logs at debug level. The link
 * is optional and may be null.
 */
package ch.blick.news.sport.data.source.relatedMatch.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import com.google.gson.JsonObject
import timber.log.Timber

class SportRelatedMatchParser {

    fun parseRelatedMatch(jsonObject: JsonObject): SportRelatedMatch? {
        return try {
            // The id is parsed first, so a missing id stops parsing before the link or sport type
            // is read.
            val eventId = this.parseMatchId(jsonObject)
            val link = this.parseLink(jsonObject)
            val sportType = this.parseSportType(jsonObject)
            SportRelatedMatch(
                eventId = eventId,
                link = link,
                sportType = sportType,
            )
        } catch (exception: MissingDtoParameterException) {
            Timber.d(exception)
            null
        }
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun parseMatchId(jsonObject: JsonObject): String {
        // A blank value such as "  " counts as missing, the same as an absent key.
        return jsonObject.getString(Keys.MATCHID)
            ?.takeIf { it.isNotBlank() }
            ?: throw MissingDtoParameterException(
                "Unable to parse SportRelatedMatch because EventId is missing: $jsonObject"
            )
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun parseSportType(jsonObject: JsonObject): SportType {
        val type = jsonObject.getString(Keys.SPORTTYPE)
        // The raw string must equal a SportType value exactly, so an unknown or absent typeOfSport
        // throws.
        return SportType.entries
            .firstOrNull { it.value == type }
            ?: throw MissingDtoParameterException(
                "Unable to parse SportRelatedMatch because SportType is missing: $jsonObject"
            )
    }

    @VisibleForTesting
    fun parseLink(jsonObject: JsonObject): Link? {
        // If link or href is missing, or toLinkOrNull rejects the string, the result is null
        // rather than an exception, and the match is still built.
        return jsonObject.getObject(Keys.LINK)
            ?.getString(Keys.HREF)
            ?.toLinkOrNull()
    }

    companion object Keys {
        const val MATCHID = "matchId"
        const val SPORTTYPE = "typeOfSport"
        const val LINK = "link"
        const val HREF = "href"
    }
}
