/*
 * Turns a tennis event JSON object into a SportEventTennis, or returns null when required data is
 * missing. parse reads the sport_event_status object, the competitor list under sport_event, and
 * the sdp-prefixed tournament fields. It also uses helpers inherited from SportEventParser, then
 * assembles the entity. Each competitor and each period score has its own parser that catches
 * MissingDtoParameterException and returns null, so one bad entry is dropped from its list. A
 * missing required top-level value instead propagates to parse and nulls the whole event.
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
import ch.blick.news.sport.domain.entity.event.SportEventTennis
import com.google.gson.JsonObject
import timber.log.Timber

/** @suppress */
class SportEventTennisParser(dateParser: DateParser, sportEventDateParser: SportEventDateParser) : SportEventParser(dateParser, sportEventDateParser) {

    companion object {
        /**
         * Status keys are looked up in the sport_event_status object and its game_state child.
         * Period keys are read from each period_scores entry, and Competitor keys from each entry
         * of sport_event.competitors. The remaining keys sit on the event root.
         */
        private object Keys {
            const val SportEvent = "sport_event"
            const val Competitors = "competitors"
            const val SportEventStatus = "sport_event_status"
            const val SdpCountryLogoSrc = "sdpCountryLogoSrc"
            const val SdpLocation = "sdpLocation"
            const val SdpTournamentName = "sdpTournamentName"

            object Status {
                const val MatchStatus = "match_status"
                // Used when "match_status" is absent
                const val FallbackStatus = "status"
                const val GameState = "game_state"
                const val SdpAwayScore = "sdpAwayScore"
                const val SdpHomeScore = "sdpHomeScore"
                const val AwayScore = "away_score"
                const val HomeScore = "home_score"
                object Period {
                    const val PeriodScores = "period_scores"
                    const val WinningScore = "winningScore"
                    const val Number = "number"
                }
            }

            object Competitor {
                const val CountryLogoSrc = "countryLogoSrc"
                const val IsWinner = "isWinner"
                const val Name = "name"
                const val Qualifier = "qualifier"
                const val Seed = "seed"
            }
        }
    }

    /**
     * The period number is required; a missing one throws, and parsePeriodScore catches it so only
     * that period is dropped.
     */
    @VisibleForTesting
    fun parsePeriodNumber(jsonObject: JsonObject): Int {
        val property = Keys.Status.Period.Number
        return jsonObject.getInteger(property) ?: throw MissingDtoParameterException("Unable to parse SportEventTennis.Status.PeriodScore because $property is missing: $jsonObject")
    }

    @VisibleForTesting
    fun parseWinningScore(jsonObject: JsonObject): SportEventTennis.SportEventStatus.PeriodScore.WinningScore? {
        // Unlike parseQualifier, an absent or unrecognised winningScore gives null rather than
        // throwing, so the period score is still kept.
        return jsonObject.getString(Keys.Status.Period.WinningScore)?.let { value -> SportEventTennis.SportEventStatus.PeriodScore.WinningScore.entries.firstOrNull { it.value == value } }
    }

    @VisibleForTesting
    fun parsePeriodScores(jsonObject: JsonObject): List<SportEventTennis.SportEventStatus.PeriodScore>? {
        // Returns null, not an empty list, when period_scores is absent. Entries failing
        // parsePeriodScore are left out, so three periods where one lacks home_score yield a list
        // of two.
        return jsonObject.getArray(Keys.Status.Period.PeriodScores)?.toJsonObjects()?.mapNotNull { parsePeriodScore(it) }
    }

    @VisibleForTesting
    fun parseCompetitor(jsonObject: JsonObject): SportEventTennis.Competitor? {
        // Name and qualifier are required; logo, winner flag and seed may be null. Catching here
        // turns a bad competitor into null, so parseCompetitors can skip it and judge the
        // remaining count.
        return try {
            SportEventTennis.Competitor(
                countryLogoPath = parseCountryLogoSrc(jsonObject),
                isWinner = parseIsWinner(jsonObject),
                name = parseCompetitorName(jsonObject),
                qualifier = parseQualifier(jsonObject),
                rankingNumber = parseSeed(jsonObject)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    @VisibleForTesting
    fun parseCountryLogoSrc(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.Competitor.CountryLogoSrc)
    }

    @VisibleForTesting
    fun parseIsWinner(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.Competitor.IsWinner)
    }

    @VisibleForTesting
    fun parseCompetitorName(jsonObject: JsonObject): String {
        // A blank name counts as missing.
        return jsonObject.getString(Keys.Competitor.Name)?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException("Unable to parse SportEventTennis.Competitor because ${Keys.Competitor.Name} is missing: $jsonObject")
    }

    @VisibleForTesting
    fun parseQualifier(jsonObject: JsonObject): SportEventTennis.Competitor.CompetitorQualifier {
        // A qualifier string that matches no CompetitorQualifier entry throws the same exception
        // as an absent one.
        return jsonObject.getString(Keys.Competitor.Qualifier)?.let { value -> SportEventTennis.Competitor.CompetitorQualifier.entries.firstOrNull { it.value == value } }
            ?: throw MissingDtoParameterException("Unable to parse SportEventTennis.Competitor because ${Keys.Competitor.Qualifier} is missing: $jsonObject")
    }

    @VisibleForTesting
    fun parseSeed(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.Competitor.Seed)
    }

    @VisibleForTesting
    fun parseCompetitors(jsonObject: JsonObject): List<SportEventTennis.Competitor> {
        // Competitors that fail parseCompetitor are removed before counting. Three entries with
        // one nameless still pass with two, while two entries where one has an unknown qualifier
        // leave one and throw. More than two are accepted.
        val competitors = jsonObject.getObject(Keys.SportEvent)?.getArray(Keys.Competitors)?.toJsonObjects()?.mapNotNull { parseCompetitor(it) }
        if (competitors.isNullOrEmpty() || competitors.size < 2) {
            throw MissingDtoParameterException("Unable to parse SportEventTennis because ${Keys.Competitors} count is wrong: $jsonObject")
        }
        return competitors
    }

    @VisibleForTesting
    fun parseSdpCountryLogoSrc(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.SdpCountryLogoSrc)
    }

    @VisibleForTesting
    fun parseSdpLocation(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.SdpLocation)
    }

    @VisibleForTesting
    fun parseSdpTournamentName(jsonObject: JsonObject): String {
        // The tournament name is required and blank counts as missing; this throw reaches parse
        // and discards the whole event.
        return jsonObject.getString(Keys.SdpTournamentName)?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException("Unable to parse SportEventTennis because name is missing: $jsonObject")
    }

    /**
     * Any MissingDtoParameterException raised by the steps below is caught, logged at debug level
     * and turned into null, so callers get null for an incomplete event rather than an exception.
     */
    override fun parse(jsonObject: JsonObject): SportEventTennis? {
        return try {
            // Fetched first because parseStatus at the end needs this object; if it is absent, the
            // remaining steps are skipped.
            val sportEventStatus = parseSportEventStatus(jsonObject)
            val competitors = parseCompetitors(jsonObject)
            val countryLogoSrc = parseSdpCountryLogoSrc(jsonObject)
            val eventId = getEventId(jsonObject)
            val isLive = isLive(jsonObject)
            val location = parseSdpLocation(jsonObject)
            val tournamentName = parseSdpTournamentName(jsonObject)
            val pollingIntervalMilliseconds = getCacheDurationInMilliseconds(jsonObject)
            // The scheduled date must be parsed before the start date, since parseStartDate
            // receives it.
            val sportEventDate = parseScheduledAt(jsonObject)
            val startDate = parseStartDate(jsonObject, sportEventDate)
            val status = parseStatus(sportEventStatus)

            SportEventTennis(
                competitors = competitors,
                countryLogoPath = countryLogoSrc,
                eventId = eventId,
                isLive = isLive,
                location = location,
                name = tournamentName,
                pollingIntervalMilliseconds = pollingIntervalMilliseconds,
                scheduledAt = sportEventDate,
                startDate = startDate,
                status = status
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    @VisibleForTesting
    fun parseStatus(statusJsonObject: JsonObject): SportEventTennis.SportEventStatus {
        // The sdp scores come from the game_state child, while match status and period scores are
        // read from the status object itself. Without game_state, both scores are null but the
        // status is still built.
        val gameStateJsonObject = parseGameState(statusJsonObject)

        val sdpAwayScore = gameStateJsonObject?.let { parseSdpAwayScore(it) }
        val sdpHomeScore = gameStateJsonObject?.let { parseSdpHomeScore(it) }

        val matchStatus = parseMatchStatus(statusJsonObject)
        val periodScores = parsePeriodScores(statusJsonObject)

        return SportEventTennis.SportEventStatus(
            awayScore = sdpAwayScore,
            homeScore = sdpHomeScore,
            matchStatus = matchStatus,
            periodScores = periodScores
        )
    }

    @VisibleForTesting
    fun parseSdpAwayScore(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.Status.SdpAwayScore)
    }

    @VisibleForTesting
    fun parseSdpHomeScore(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.Status.SdpHomeScore)
    }

    @VisibleForTesting
    fun parseGameState(jsonObject: JsonObject): JsonObject? {
        return jsonObject.getObject(Keys.Status.GameState)
    }

    @VisibleForTesting
    fun parseSportEventStatus(jsonObject: JsonObject): JsonObject {
        return jsonObject.getObject(Keys.SportEventStatus) ?: throw MissingDtoParameterException("Unable to parse SportEventTennis because status JsonObject is missing: $jsonObject")
    }

    @VisibleForTesting
    fun parseMatchStatus(jsonObject: JsonObject): SportEventTennis.SportEventStatus.MatchStatus? {
        // The fallback key is read only when match_status is absent; a present but unrecognised
        // match_status is not retried with it.
        val matchStatusValue = jsonObject.getString(Keys.Status.MatchStatus) ?: jsonObject.getString(Keys.Status.FallbackStatus)

        // A value matching no MatchStatus entry gives null instead of an exception, so the event
        // still parses.
        return SportEventTennis.SportEventStatus.MatchStatus.entries.firstOrNull { it.value == matchStatusValue }

    }

    @VisibleForTesting
    fun parsePeriodScore(jsonObject: JsonObject): SportEventTennis.SportEventStatus.PeriodScore? {
        // Away score, home score and number are required; a missing one makes this period null,
        // which parsePeriodScores then drops.
        return try {
            SportEventTennis.SportEventStatus.PeriodScore(
                awayScore = parseAwayScore(jsonObject),
                homeScore = parseHomeScore(jsonObject),
                number = parsePeriodNumber(jsonObject),
                winningScore = parseWinningScore(jsonObject)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    @VisibleForTesting
    fun parseAwayScore(jsonObject: JsonObject): Int {
        val property = Keys.Status.AwayScore
        return jsonObject.getInteger(property) ?: throw MissingDtoParameterException("Unable to parse SportEventTennis.Status.PeriodScore because awayScore is missing: $jsonObject")
    }

    @VisibleForTesting
    fun parseHomeScore(jsonObject: JsonObject): Int {
        val property = Keys.Status.HomeScore
        return jsonObject.getInteger(property) ?: throw MissingDtoParameterException("Unable to parse SportEventTennis.Status.PeriodScore because homeScore is missing: $jsonObject")
    }
}
