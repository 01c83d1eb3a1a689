/*
 * Turns the event attributes object of a live sport push payload into a
 * SportLiveNotification.Event. parseEvent calls one parse method per field, and each required
 * field throws MissingParameterException when absent. parseEvent catches that, logs a warning and
 * returns null, so one bad field drops the whole event. Team objects go through parseTeam, which
 * swallows its own failure and returns null; parseAwayTeam or parseHomeTeam then throws as if the
 * team were absent. The article value is passed through the injected UrlProvider before it is
 * stored.
 */
package ch.blick.news.liveActivity.sport.data.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getJSONObjectOrNull
import ch.blick.news.base.extensions.getLongOrNull
import ch.blick.news.base.extensions.getStringFromJson
import ch.blick.news.liveActivity.sport.data.SportLiveNotification
import ch.blick.news.news.domain.provider.UrlProvider
import java.util.Date
import org.json.JSONObject
import timber.log.Timber

class SportLiveNotificationEventParser(
    private val urlProvider: UrlProvider
) {

    companion object {

        /**
         * JSON keys read from the event attributes object; the Team keys are looked up inside each
         * nested team object instead.
         */
        object Keys {

            const val ARTICLE_URL = "articleUrl"

            const val AWAY_TEAM = "awayTeam"

            const val HOME_TEAM = "homeTeam"

            const val START_TIMESTAMP = "startTimestamp"

            object Team {

                const val LOGO_PATH = "logoPath"

                const val TEAM_NAME = "name"
            }
        }
    }

    @Throws(MissingParameterException::class)
    @VisibleForTesting
    fun parseArticleUrl(jsonObject: JSONObject): String {
        val articleUrl = jsonObject.getStringFromJson(Keys.ARTICLE_URL)
        // isNullOrBlank rejects an absent key and whitespace alike, so a value of " " throws here
        // rather than reaching the UrlProvider.
        if (articleUrl.isNullOrBlank()) {
            val exception = MissingParameterException(
                "Unable to parse SportLiveNotificationEvent because articlePath is missing: $jsonObject."
            )
            throw exception
        }
        // The event stores the result of getBlickPageUrl, not the raw value read from the payload.
        return urlProvider.getBlickPageUrl(articleUrl)
    }

    @Throws(MissingParameterException::class)
    @VisibleForTesting
    fun parseAwayTeam(jsonObject: JSONObject): SportLiveNotification.Team {
        // A team object that exists but lacks a usable name makes parseTeam return null. The elvis
        // branch then throws just as for an absent awayTeam key, and the message names awayTeam
        // rather than name.
        return jsonObject.getJSONObjectOrNull(Keys.AWAY_TEAM)?.let(::parseTeam)
            ?: throw MissingParameterException(
                "Unable to parse SportLiveNotificationEvent " +
                        "because ${Keys.AWAY_TEAM} is missing: $jsonObject."
            )
    }

    @Throws(MissingParameterException::class)
    @VisibleForTesting
    fun parseHomeTeam(jsonObject: JSONObject): SportLiveNotification.Team {
        // Same rule as parseAwayTeam, applied to homeTeam.
        return jsonObject.getJSONObjectOrNull(Keys.HOME_TEAM)?.let(::parseTeam)
            ?: throw MissingParameterException(
                "Unable to parse SportLiveNotificationEvent " +
                        "because ${Keys.HOME_TEAM} is missing: $jsonObject."
            )
    }

    @Throws(MissingParameterException::class)
    @VisibleForTesting
    fun parseStartDate(jsonObject: JSONObject): Date {
        // Date(long) reads the value as epoch milliseconds; the method throws whenever
        // getLongOrNull yields null.
        return jsonObject.getLongOrNull(Keys.START_TIMESTAMP)?.let { Date(it) }
            ?: throw MissingParameterException(
                "Unable to parse SportLiveNotificationEvent " +
                        "because ${Keys.START_TIMESTAMP} is missing: $jsonObject."
            )
    }

    @VisibleForTesting
    fun parseLogoPath(jsonObject: JSONObject): String? {
        // Optional field with no blank check, so whatever getStringFromJson returns, null
        // included, goes into the team unchanged.
        return jsonObject.getStringFromJson(Keys.Team.LOGO_PATH)
    }

    @Throws(MissingParameterException::class)
    @VisibleForTesting
    fun parseTeamName(jsonObject: JSONObject): String {
        val teamName = jsonObject.getStringFromJson(Keys.Team.TEAM_NAME)
        // Unlike the logo, the name is required; null, empty or whitespace-only names throw.
        if (teamName.isNullOrBlank()) {
            val exception = MissingParameterException(
                "Unable to parse SportLiveNotificationEvent " +
                        "because team name is missing: $jsonObject."
            )
            throw exception
        }
        return teamName
    }

    /**
     * Returns null instead of throwing so that the calling team parser can report the failure
     * under its own key. The underlying name failure is logged only at debug level.
     */
    private fun parseTeam(jsonObject: JSONObject): SportLiveNotification.Team? {
        return try {
            SportLiveNotification.Team(
                logoPath = parseLogoPath(jsonObject),
                name = parseTeamName(jsonObject)
            )
        } catch (exception: MissingParameterException) {
            Timber.d(exception)
            null
        }
    }

    /**
     * Public entry point. The constructor arguments are evaluated in order: article URL, away
     * team, home team, start date. The first missing field therefore decides which exception is
     * logged at warn level.
     */
    fun parseEvent(jsonObject: JSONObject): SportLiveNotification.Event? {
        return try {
            SportLiveNotification.Event(
                articleUrl = parseArticleUrl(jsonObject),
                awayTeam = parseAwayTeam(jsonObject),
                homeTeam = parseHomeTeam(jsonObject),
                startDate = parseStartDate(jsonObject)
            )
        } catch (exception: MissingParameterException) {
            Timber.w(exception)
            null
        }
    }

}
