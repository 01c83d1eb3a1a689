/*
 * Turns one soccer event JSON object from Gson into a SportEventSoccer, or null when a required
 * field is missing or blank. parse first pulls out the competitors list, the optional goalsInfo
 * object and the sport_event_status object, then hands each to small per-field helpers, some of
 * which come from the SportEventParser base class. Required fields throw
 * MissingDtoParameterException; parse catches it, logs it with Timber and returns null. Goal and
 * score parsing catch the same exception locally, so a bad goal is dropped and a bad score becomes
 * null while the event survives; a bad team still fails the event.
 */
package ch.blick.news.sport.data.source.event.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.sport.domain.entity.event.SportEventSoccer
import ch.blick.news.sport.domain.entity.event.SportEventSoccer.Goal
import ch.blick.news.sport.domain.entity.event.SportEventSoccer.Score
import ch.blick.news.sport.domain.entity.event.SportEventSoccer.Status
import ch.blick.news.sport.domain.entity.event.SportEventSoccer.Team
import ch.blick.news.sport.domain.entity.event.SportRefereeInfo
import ch.blick.news.sport.domain.entity.event.SportStadiumInfo
import com.google.gson.JsonObject
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * dateParser and sportEventDateParser are only passed on to the base class; refereeInfoParser is
 * used by parseReferee.
 */
class SportEventSoccerParser(
    dateParser: DateParser,
    sportEventDateParser: SportEventDateParser,
    private val refereeInfoParser: SportRefereeInfoParser,
) : SportEventParser(
    dateParser = dateParser,
    sportEventDateParser = sportEventDateParser,
) {

    /**
     * Looked up lazily from the global Koin container on first use in parseStadium, so a
     * SportStadiumInfoParser must be registered there before any event with a stadium object is
     * parsed.
     */
    private val stadiumInfoParser: SportStadiumInfoParser by KoinJavaComponent.inject<SportStadiumInfoParser>(SportStadiumInfoParser::class.java)

    /**
     * Each helper runs in the order written, and the first required field that is absent throws,
     * skipping every later step.
     */
    override fun parse(jsonObject: JsonObject): SportEventSoccer? = try {
        val competitorJsonObjects = parseCompetitors(jsonObject)
        val goalsJsonObject = parseGoalsInfo(jsonObject)
        val statusJsonObject = parseSportEventStatus(jsonObject)
        val awayGoals = parseAwayGoals(goalsJsonObject)
        val awayTeam = parseAwayTeam(competitorJsonObjects)
        val eventId = getEventId(jsonObject)
        val homeGoals = parseHomeGoals(goalsJsonObject)
        val homeTeam = parseHomeTeam(competitorJsonObjects)
        val isLive = isLive(jsonObject)
        val tournament = parseTournamentName(jsonObject)
        val cacheDurationInMilliseconds = getCacheDurationInMilliseconds(jsonObject)
        val referee = parseReferee(jsonObject)
        // scheduledAt is read before building the entity because parseStartDate takes it as an
        // argument.
        val scheduledAt = parseScheduledAt(jsonObject)
        SportEventSoccer(
            awayGoals = awayGoals,
            awayTeam = awayTeam,
            eventId = eventId,
            homeGoals = homeGoals,
            homeTeam = homeTeam,
            isLive = isLive,
            name = tournament,
            pollingIntervalMilliseconds = cacheDurationInMilliseconds,
            refereeInfo = referee,
            scheduledAt = scheduledAt,
            score = parseScore(statusJsonObject),
            stadiumInfo = parseStadium(jsonObject),
            startDate = parseStartDate(jsonObject, scheduledAt = scheduledAt),
            status = parseStatus(statusJsonObject),
        )
    } catch (e: MissingDtoParameterException) {
        // Only MissingDtoParameterException is caught here; any other exception from the helpers
        // or the base class reaches the caller.
        Timber.d(e)
        null
    }

    @VisibleForTesting
    fun parseStadium(jsonObject: JsonObject): SportStadiumInfo? {
        // A missing "stadium" object yields null without calling the stadium parser.
        val stadiumJsonObject = jsonObject.getObject("stadium")
        return stadiumJsonObject?.let { stadiumInfoParser.parse(it) }
    }

    @VisibleForTesting
    fun parseStatus(statusJsonObject: JsonObject): Status? {
        // The match_status string must equal a Status entry's value exactly; an unknown or absent
        // value gives a null status rather than failing the event.
        val string = statusJsonObject.getString("match_status")
        return string?.let {
            Status.entries.firstOrNull { it.value == string }
        }
    }

    /**
     * Required: the score and status both read from this object, so its absence aborts the whole
     * event.
     */
    @VisibleForTesting
    fun parseSportEventStatus(jsonObject: JsonObject): JsonObject =
        jsonObject.getObject("sport_event_status")
            ?: throw MissingDtoParameterException("Unable to parse SportEventSoccer because status JsonObject is missing: $jsonObject")

    /**
     * Returns null when the name is missing or blank; parseAwayTeam and parseHomeTeam turn that
     * null into a throw, so the event still fails.
     */
    @VisibleForTesting
    fun parseTeam(jsonObject: JsonObject): Team? = try {
        Team(
            logoPath = parseTeamLogo(jsonObject),
            name = parseTeamName(jsonObject),
            sportRadarId = parseTeamSportradarId(jsonObject),
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    @VisibleForTesting
    fun parseTeamLogo(jsonObject: JsonObject): String? = jsonObject.getString("sdpTeamLogoOptimized")

    /**
     * A blank name such as "  " is treated like an absent one, and both cases throw the same
     * message.
     */
    @VisibleForTesting
    fun parseTeamName(jsonObject: JsonObject): String =
        jsonObject.getString("name")?.also {
            if (it.isBlank()) {
                throw MissingDtoParameterException("Unable to parse SportEventSoccer.Team because name is missing: $jsonObject")
            }
        }
            ?: throw MissingDtoParameterException("Unable to parse SportEventSoccer.Team because name is missing: $jsonObject")

    @VisibleForTesting
    fun parseTeamSportradarId(jsonObject: JsonObject): String? = jsonObject.getString("sportradarId")

    /**
     * A missing goalsInfo or away array gives an empty list, and each entry lacking minutes or
     * name is dropped, e.g. three entries with one blank name give two goals.
     */
    @VisibleForTesting
    fun parseAwayGoals(goalsJsonObject: JsonObject?): List<Goal> = goalsJsonObject?.getArray(Keys.Goals.away)?.toJsonObjects()?.mapNotNull { parseGoal(it) }
        .orEmpty()

    @VisibleForTesting
    fun parseAwayTeam(competitorJsonObjects: List<JsonObject>): Team {
        // Takes the first competitor whose qualifier is "away"; later duplicates are ignored, and
        // no match or an unparsable team throws.
        return competitorJsonObjects.firstOrNull { it.getString(Qualifier.key) == Qualifier.away }?.let { parseTeam(it) } ?: throw MissingDtoParameterException("Unable to parse SportEventSoccer because away team is missing: $competitorJsonObjects")
    }

    @VisibleForTesting
    fun parseCompetitors(jsonObject: JsonObject): List<JsonObject> {
        // Competitors live under sport_event.competitors; an empty array counts as missing, so
        // parse stops here before anything else is read.
        return jsonObject.getObject("sport_event")
            ?.getArray(Keys.Competitor.array)
            ?.toJsonObjects()?.takeIf { it.isNotEmpty() }
            ?: throw MissingDtoParameterException("Unable to parse SportEventSoccer because Competitor JsonObjects are missing: $jsonObject")
    }

    /**
     * Returns null instead of throwing, so the goal list callers can drop the entry with
     * mapNotNull.
     */
    @VisibleForTesting
    fun parseGoal(jsonObject: JsonObject): Goal? = try {
        Goal(
            minutes = parseGoalMinutes(jsonObject),
            name = parseGoalName(jsonObject),
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    /**
     * Minutes stay a string and are not parsed as a number; only null or blank is rejected.
     */
    @VisibleForTesting
    fun parseGoalMinutes(jsonObject: JsonObject): String =
        jsonObject.getString("minutes")?.also {
            if (it.isBlank()) {
                throw MissingDtoParameterException("Unable to parse SportEventSoccer.Goal because minutes is missing: $jsonObject")
            }
        }
            ?: throw MissingDtoParameterException("Unable to parse SportEventSoccer.Goal because minutes is missing: $jsonObject")

    @VisibleForTesting
    fun parseGoalName(jsonObject: JsonObject): String =
        jsonObject.getString("name")?.also {
            if (it.isBlank()) {
                throw MissingDtoParameterException("Unable to parse SportEventSoccer.Goal because name is missing: $jsonObject")
            }
        }
            ?: throw MissingDtoParameterException("Unable to parse SportEventSoccer.Goal because name is missing: $jsonObject")

    /**
     * Optional: null here makes both goal lists empty.
     */
    @VisibleForTesting
    fun parseGoalsInfo(jsonObject: JsonObject): JsonObject? = jsonObject.getObject("goalsInfo")

    /**
     * Same rules as parseAwayGoals, reading the "home" array of the same goalsInfo object.
     */
    @VisibleForTesting
    fun parseHomeGoals(goalsJsonObject: JsonObject?): List<Goal> = goalsJsonObject?.getArray(Keys.Goals.home)?.toJsonObjects()?.mapNotNull { parseGoal(it) }.orEmpty()

    @VisibleForTesting
    fun parseHomeTeam(competitorJsonObjects: List<JsonObject>): Team {
        // Same matching as parseAwayTeam with the "home" qualifier, so an event needs one usable
        // competitor of each side.
        return competitorJsonObjects.firstOrNull { it.getString(Qualifier.key) == Qualifier.home }?.let { parseTeam(it) } ?: throw MissingDtoParameterException("Unable to parse SportEventSoccer because home team is missing: $competitorJsonObjects")
    }

    @VisibleForTesting
    fun parseTournamentName(jsonObject: JsonObject): String {
        // The event's name field is filled from sdpTournamentName, and a blank value fails the
        // whole event.
        return jsonObject.getString("sdpTournamentName")?.also {
            if (it.isBlank()) {
                throw MissingDtoParameterException("Unable to parse SportEventSoccer because name is missing: $jsonObject")
            }
        }
            ?: throw MissingDtoParameterException("Unable to parse SportEventSoccer because name is missing: $jsonObject")
    }

    @VisibleForTesting
    fun parseReferee(jsonObject: JsonObject): SportRefereeInfo? {
        // A missing "referee" object yields null without calling refereeInfoParser.
        val refereeJsonObject = jsonObject.getObject("referee")
        return refereeJsonObject?.let { refereeInfoParser.parse(it) }
    }

    /**
     * Only has_penalties is required; without it the score becomes null while the event still
     * parses, and every other field may be null on its own.
     */
    @VisibleForTesting
    fun parseScore(statusJsonObject: JsonObject): Score? = try {
        Score(
            hasPenalties = parseHasPenalties(statusJsonObject),
            aggregateIndicator = parseAggregateIndicator(statusJsonObject),
            awayBeforePenalties = parseAwayScoreBeforePenalties(statusJsonObject),
            awayFirstLeg = parseAwayScoreFirstLeg(statusJsonObject),
            awayPenalties = parseAwayScorePenalties(statusJsonObject),
            extraTimeIndicator = parseExtraTimeIndicator(statusJsonObject),
            hasFirstLeg = parseHasFirstLeg(statusJsonObject),
            homeBeforePenalties = parseHomeScoreBeforePenalties(statusJsonObject),
            homeFirstLeg = parseHomeScoreFirstLeg(statusJsonObject),
            homePenalties = parseHomeScorePenalties(statusJsonObject),
            scoreExplanation = parseScoreExplanation(statusJsonObject),
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    @VisibleForTesting
    fun parseAggregateIndicator(jsonObject: JsonObject): String? = jsonObject.getString("aggregate_indicator")

    @VisibleForTesting
    fun parseAwayScoreBeforePenalties(jsonObject: JsonObject): Int? = jsonObject.getInteger("away_score_before_penalties")

    @VisibleForTesting
    fun parseAwayScoreFirstLeg(jsonObject: JsonObject): Int? = jsonObject.getInteger("away_score_first_leg")

    @VisibleForTesting
    fun parseAwayScorePenalties(jsonObject: JsonObject): Int? = jsonObject.getInteger("away_score_penalties")

    @VisibleForTesting
    fun parseScoreExplanation(jsonObject: JsonObject): String? = jsonObject.getString("score_explanation")

    @VisibleForTesting
    fun parseExtraTimeIndicator(jsonObject: JsonObject): String? = jsonObject.getString("extra_time_indicator")

    @VisibleForTesting
    fun parseHasFirstLeg(jsonObject: JsonObject): Boolean? = jsonObject.getBoolean("has_first_leg")

    /**
     * The one required score field, throwing into parseScore's catch.
     */
    @VisibleForTesting
    fun parseHasPenalties(jsonObject: JsonObject): Boolean =
        jsonObject.getBoolean("has_penalties")
            ?: throw MissingDtoParameterException("Unable to parse SportEventSoccer.Score because hasPenalties is missing: $jsonObject")

    @VisibleForTesting
    fun parseHomeScoreBeforePenalties(jsonObject: JsonObject): Int? = jsonObject.getInteger("home_score_before_penalties")

    @VisibleForTesting
    fun parseHomeScoreFirstLeg(jsonObject: JsonObject): Int? = jsonObject.getInteger("home_score_first_leg")

    @VisibleForTesting
    fun parseHomeScorePenalties(jsonObject: JsonObject): Int? = jsonObject.getInteger("home_score_penalties")

    /**
     * Keys used by the parser for competitor and goal arrays.
     */
    companion object {
        object Keys {
            object Competitor {
                const val array = "competitors"
            }
            object Goal {
            }
            object Goals {
                const val away = "away"
                const val home = "home"
            }
            object Score {
            }
        }
        // Each competitor object carries a "qualifier" string, compared against "away" and "home"
        // to tell the two teams apart.
        object Qualifier {
            const val away = "away"
            const val home = "home"
            const val key = "qualifier"
        }
    }
}
