/*
 * Turns one hockey event JSON object into a SportEventHockey, or into null when a required part is
 * missing. Each required field has a reader that throws MissingDtoParameterException, and parse
 * catches that exception once, so any single gap drops the whole event. Optional sub-objects
 * (score, periods, goals, teams) have their own try/catch wrappers returning null. A broken
 * optional piece therefore only empties that piece. The id, live flag, cache duration and both
 * dates come from the inherited SportEventParser readers, and the nested Keys and Qualifier
 * objects hold the JSON field names these readers look up.
 */
package ch.blick.news.sport.data.source.event.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.sport.domain.entity.event.SportEventHockey
import ch.blick.news.sport.domain.entity.event.SportEventHockey.Goal
import ch.blick.news.sport.domain.entity.event.SportEventHockey.Score
import ch.blick.news.sport.domain.entity.event.SportEventHockey.Status
import ch.blick.news.sport.domain.entity.event.SportEventHockey.Team
import com.google.gson.JsonObject
import timber.log.Timber

/**
 * Both date parsers are only handed to the base class, which uses them for the scheduled and start
 * dates.
 */
class SportEventHockeyParser(
    dateParser: DateParser,
    sportEventDateParser: SportEventDateParser
) : SportEventParser(dateParser, sportEventDateParser) {

    // Reads the value as an integer if possible, otherwise as a string
    private fun JsonObject.getValueAsString(key: String) = getInteger(key)?.toString() ?: getString(key)

    /**
     * Every value is read into a local before the entity is built, so the first missing required
     * field throws here and skips construction entirely. The team readers throw as well, and so do
     * id, live flag, tournament name, status object and scheduledAt. Goals, polling interval,
     * score and status value may come out null or empty without aborting.
     */
    override fun parse(jsonObject: JsonObject) = try {
        val competitors = parseCompetitors(jsonObject)
        // The goals object is optional; when it is absent both goal lists below become empty
        // rather than failing.
        val goalsInfo = getGoalsInfo(jsonObject)
        // The status object itself is required, and it is read once and shared by parseScore and
        // parseStatus.
        val statusJsonObject = getSportEventStatus(jsonObject)
        val awayGoals = parseAwayGoals(goalsInfo)
        val awayTeam = parseAwayTeam(competitors)
        val eventId = getEventId(jsonObject)
        val homeGoals = parseHomeGoals(goalsInfo)
        val homeTeam = parseHomeTeam(competitors)
        val live = isLive(jsonObject)
        val tournamentName = getTournamentName(jsonObject)
        val cacheDurationInMilliseconds = getCacheDurationInMilliseconds(jsonObject)
        // scheduledAt must be parsed before the constructor call because parseStartDate uses it as
        // its fallback.
        val scheduledAt = parseScheduledAt(jsonObject)
        SportEventHockey(
            awayGoals = awayGoals,
            awayTeam = awayTeam,
            eventId = eventId,
            homeGoals = homeGoals,
            homeTeam = homeTeam,
            isLive = live,
            name = tournamentName,
            pollingIntervalMilliseconds = cacheDurationInMilliseconds,
            scheduledAt = scheduledAt,
            score = parseScore(statusJsonObject),
            startDate = parseStartDate(jsonObject, scheduledAt),
            status = parseStatus(statusJsonObject),
        )
    } catch (e: MissingDtoParameterException) {
        // Logged at debug level only; callers see just a null event, with no indication of which
        // field was missing.
        Timber.d(e)
        null
    }

    /**
     * A present but blank name is treated the same as a missing one and aborts the event.
     */
    @VisibleForTesting
    fun getTournamentName(jsonObject: JsonObject) = jsonObject.getString("sdpTournamentName")
        ?.takeIf { it.isNotBlank() }
        ?: throw MissingDtoParameterException("Unable to parse SportEventHockey because name is missing: $jsonObject")

    /**
     * Matches the raw match_status string exactly against each Status value; an unknown or absent
     * status yields null instead of throwing.
     */
    @VisibleForTesting
    fun parseStatus(statusJsonObject: JsonObject) = statusJsonObject.getString(Keys.MATCH_STATUS)
        ?.let { matchStatus -> Status.entries.find { status -> status.value == matchStatus } }

    @VisibleForTesting
    fun getSportEventStatus(jsonObject: JsonObject) = jsonObject.getObject(Keys.SPORT_EVENT_STATUS)
        ?: throw MissingDtoParameterException(
            "Unable to parse SportEventHockey because status JsonObject is missing: $jsonObject"
        )

    /**
     * Only the away and home totals are required for a Score; if either is missing the whole score
     * is null, while explanation, overtime and periods may each be null on their own.
     */
    @VisibleForTesting
    fun parseScore(statusJsonObject: JsonObject) = try {
        Score(
            away = getAwayScore(statusJsonObject),
            home = getHomeScore(statusJsonObject),
            overtimePeriod = getOvertimePeriod(statusJsonObject),
            regularPeriods = parseRegularPeriods(statusJsonObject),
            scoreExplanation = getScoreExplanation(statusJsonObject)
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    @VisibleForTesting
    fun getAwayScore(jsonObject: JsonObject) = jsonObject.getInteger(Keys.Score.AWAY_SCORE)
        ?: throw MissingDtoParameterException(
            "Unable to parse SportEventHockey.Score because away is missing: $jsonObject"
        )

    @VisibleForTesting
    fun getHomeScore(jsonObject: JsonObject) = jsonObject.getInteger(Keys.Score.HOME_SCORE)
        ?: throw MissingDtoParameterException(
            "Unable to parse SportEventHockey.Score because home is missing: $jsonObject"
        )

    @VisibleForTesting
    fun getScoreExplanation(jsonObject: JsonObject) = jsonObject.getString(Keys.Score.SCORE_EXPLANATION)

    /**
     * An overtime object lacking either side's score is turned into null by parsePeriod rather
     * than failing the score.
     */
    @VisibleForTesting
    fun getOvertimePeriod(jsonObject: JsonObject) = jsonObject.getObject(Keys.Score.OVERTIME_PERIOD)
        ?.let(::parsePeriod)

    /**
     * Invalid periods are dropped, not failed: for [{away_score:1, home_score:2}, {away_score:"",
     * home_score:0}] only one Period("1", "2") remains, because the blank away score in the second
     * throws inside parsePeriod.
     */
    @VisibleForTesting
    fun parseRegularPeriods(jsonObject: JsonObject) = jsonObject.getArray(Keys.Score.REGULAR_PERIODS)
        ?.toJsonObjects()
        ?.mapNotNull(::parsePeriod)

    @VisibleForTesting
    fun parsePeriod(jsonObject: JsonObject) = try {
        Score.Period(
            awayScore = getAwayScoreText(jsonObject),
            homeScore = getHomeScoreText(jsonObject),
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    /**
     * Going through getValueAsString lets a numeric 0 survive as the non-blank text "0", so only a
     * missing value or a blank string throws.
     */
    @VisibleForTesting
    fun getAwayScoreText(jsonObject: JsonObject) = jsonObject.getValueAsString(Keys.Score.Period.AWAY_SCORE)
        ?.takeIf { it.isNotBlank() }
        ?: throw MissingDtoParameterException(
            "Unable to parse SportEventHockey.Period because the awayScore is null: $jsonObject"
        )

    @VisibleForTesting
    fun getHomeScoreText(jsonObject: JsonObject) = jsonObject.getValueAsString(Keys.Score.Period.HOME_SCORE)
        ?.takeIf { it.isNotBlank() }
        ?: throw MissingDtoParameterException(
            "Unable to parse SportEventHockey.Period because the homeScore is null: $jsonObject"
        )

    @VisibleForTesting
    fun parseCompetitors(jsonObject: JsonObject): List<JsonObject> {
        // Competitors sit one level down, under sport_event. An empty array is rejected the same
        // way as a missing one.
        return jsonObject.getObject(Keys.SPORT_EVENT)
            ?.getArray(Keys.COMPETITORS)
            ?.toJsonObjects()
            ?.takeIf { it.isNotEmpty() }
            ?: throw MissingDtoParameterException(
                "Unable to parse SportEventHockey because Competitor JsonObjects are missing: $jsonObject"
            )
    }

    /**
     * Takes the first competitor whose qualifier equals "away", so duplicates after it are
     * ignored. A team that parseTeam returns as null (for example, one with no name) falls through
     * to the throw, aborting the event.
     */
    @VisibleForTesting
    fun parseAwayTeam(competitorJsonObjects: List<JsonObject>) = competitorJsonObjects
        .find { it.getString(Keys.Competitor.QUALIFIER) == Qualifier.AWAY }
        ?.let(::parseTeam)
        ?: throw MissingDtoParameterException("Unable to parse SportEventHockey because away team is missing: $competitorJsonObjects")

    @VisibleForTesting
    fun parseHomeTeam(competitorJsonObjects: List<JsonObject>) = competitorJsonObjects
        .find { it.getString(Keys.Competitor.QUALIFIER) == Qualifier.HOME }
        ?.let(::parseTeam)
        ?: throw MissingDtoParameterException("Unable to parse SportEventHockey because home team is missing: $competitorJsonObjects")

    /**
     * Only the team name is required; logo path and sportradar id are passed through as null when
     * absent.
     */
    @VisibleForTesting
    fun parseTeam(jsonObject: JsonObject) = try {
        Team(
            logoPath = getTeamLogo(jsonObject),
            name = getTeamName(jsonObject),
            sportRadarId = getSportradarId(jsonObject),
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    @VisibleForTesting
    fun getTeamName(jsonObject: JsonObject) = jsonObject.getString(Keys.Competitor.NAME)
        ?.takeIf { it.isNotBlank() }
        ?: throw MissingDtoParameterException(
            "Unable to parse SportEventHockey.Team because name is missing: $jsonObject"
        )

    @VisibleForTesting
    fun getTeamLogo(jsonObject: JsonObject) = jsonObject.getString(Keys.Competitor.SDP_TEAM_LOGO_OPTIMIZED)

    @VisibleForTesting
    fun getSportradarId(jsonObject: JsonObject) = jsonObject.getString(Keys.Competitor.SPORTRADAR_ID)

    /**
     * Returns null instead of throwing, which the goal readers below accept.
     */
    @VisibleForTesting
    fun getGoalsInfo(jsonObject: JsonObject) = jsonObject.getObject(Keys.GOALS_INFO)

    /**
     * A missing goals object and a missing home array both give an empty list, and each goal
     * lacking minutes or name is dropped by mapNotNull.
     */
    @VisibleForTesting
    fun parseHomeGoals(goalsJsonObject: JsonObject?) = goalsJsonObject
        ?.getArray(Keys.Goals.HOME)
        ?.toJsonObjects()
        ?.mapNotNull(::parseGoal)
            .orEmpty()

    @VisibleForTesting
    fun parseAwayGoals(goalsJsonObject: JsonObject?) = goalsJsonObject
        ?.getArray(Keys.Goals.AWAY)
        ?.toJsonObjects()
        ?.mapNotNull(::parseGoal)
            .orEmpty()

    @VisibleForTesting
    fun parseGoal(jsonObject: JsonObject) = try {
        Goal(
            minutes = getGoalMinutes(jsonObject),
            name = getGoalName(jsonObject),
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    /**
     * Minutes are kept as the raw string from the JSON and are not converted to a number.
     */
    @VisibleForTesting
    fun getGoalMinutes(jsonObject: JsonObject) = jsonObject.getString(Keys.Goal.MINUTES)
        ?.takeIf { it.isNotBlank() }
        ?: throw MissingDtoParameterException(
            "Unable to parse SportEventHockey.Goal because minutes is missing: $jsonObject"
        )

    @VisibleForTesting
    fun getGoalName(jsonObject: JsonObject) = jsonObject.getString(Keys.Goal.NAME)
        ?.takeIf { it.isNotBlank() }
        ?: throw MissingDtoParameterException(
            "Unable to parse SportEventHockey.Goal because name is missing: $jsonObject"
        )

    companion object {
        // Field names of the event JSON. Score.Period repeats the score key names because they are
        // read from each period object rather than from the status object.
        object Keys {
            const val SPORT_EVENT = "sport_event"
            const val SPORT_EVENT_STATUS = "sport_event_status"
            const val GOALS_INFO = "goalsInfo"
            const val COMPETITORS = "competitors"
            const val MATCH_STATUS = "match_status"

            object Competitor {
                const val NAME = "name"
                const val QUALIFIER = "qualifier"
                const val SDP_TEAM_LOGO_OPTIMIZED = "sdpTeamLogoOptimized"
                const val SPORTRADAR_ID = "sportradarId"
            }

            object Goal {
                const val MINUTES = "minutes"
                const val NAME = "name"
            }

            object Goals {
                const val HOME = "home"
                const val AWAY = "away"
            }

            object Score {
                const val AWAY_SCORE = "away_score"
                const val HOME_SCORE = "home_score"
                const val SCORE_EXPLANATION = "score_explanation"
                const val OVERTIME_PERIOD = "overtime_period"
                const val REGULAR_PERIODS = "regular_periods"

                object Period {
                    const val AWAY_SCORE = "away_score"
                    const val HOME_SCORE = "home_score"
                }
            }
        }

        // Compared with plain string equality against each competitor's qualifier, so case must
        // match exactly.
        object Qualifier {
            const val AWAY = "away"
            const val HOME = "home"
        }
    }
}
