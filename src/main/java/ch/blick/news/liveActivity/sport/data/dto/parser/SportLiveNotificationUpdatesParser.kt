/*
 * Reads the event_updates object of a live sport notification into SportLiveNotification.Updates.
 * Both scores and the match status are required, and parseUpdates throws MissingParameterException
 * on the first one missing. It does not catch the exception, leaving that to the calling parser.
 * The match time is optional and passed through as read.
 */
package ch.blick.news.liveActivity.sport.data.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getIntOrNull
import ch.blick.news.base.extensions.getStringFromJson
import ch.blick.news.liveActivity.sport.data.SportLiveNotification
import org.json.JSONObject

class SportLiveNotificationUpdatesParser {

    companion object {

        object Keys {

            const val AWAY_SCORE = "awayScore"

            const val HOME_SCORE = "homeScore"

            const val MATCH_STATUS = "status"

            const val MATCH_TIME = "matchTime"

        }
    }

    @VisibleForTesting
    fun findMatchStatus(status: String): SportLiveNotification.MatchStatus? {
        // Exact match on each status's value. An unknown status string returns null, and
        // parseMatchStatus then reports it as missing.
        return SportLiveNotification.MatchStatus.entries.find { it.value == status }
    }

    @Throws(MissingParameterException::class)
    @VisibleForTesting
    fun parseAwayScore(jsonObject: JSONObject): Int {
        // A score of 0 is accepted; only a null from getIntOrNull throws.
        return jsonObject.getIntOrNull(Keys.AWAY_SCORE)
            ?: throw MissingParameterException(
                "Unable to parse SportLiveNotificationEvent " +
                        "because ${Keys.AWAY_SCORE} is missing: $jsonObject."
            )
    }

    @Throws(MissingParameterException::class)
    @VisibleForTesting
    fun parseHomeScore(jsonObject: JSONObject): Int {
        return jsonObject.getIntOrNull(Keys.HOME_SCORE)
            ?: throw MissingParameterException(
                "Unable to parse SportLiveNotificationEvent " +
                        "because ${Keys.HOME_SCORE} is missing: $jsonObject"
            )
    }

    @Throws(MissingParameterException::class)
    @VisibleForTesting
    fun parseMatchStatus(jsonObject: JSONObject): SportLiveNotification.MatchStatus {
        // Throws both when status is absent and when its string matches no MatchStatus entry.
        return jsonObject
            .getStringFromJson(Keys.MATCH_STATUS)
            ?.let(::findMatchStatus)
            ?: throw MissingParameterException(
                "Unable to parse SportLiveNotificationEvent " +
                        "because ${Keys.MATCH_STATUS} is missing: $jsonObject."
            )
    }

    @VisibleForTesting
    fun parseMatchTime(jsonObject: JSONObject): String? {
        return jsonObject.getStringFromJson(Keys.MATCH_TIME)
    }

    @Throws(MissingParameterException::class)
    fun parseUpdates(jsonObject: JSONObject): SportLiveNotification.Updates {
        // Fields run in order: away score, home score, status, time. A payload lacking both scores
        // is therefore reported as missing awayScore.
        return SportLiveNotification.Updates(
            awayScore = parseAwayScore(jsonObject),
            homeScore = parseHomeScore(jsonObject),
            matchStatus = parseMatchStatus(jsonObject),
            matchTime = parseMatchTime(jsonObject)
        )
    }

}
