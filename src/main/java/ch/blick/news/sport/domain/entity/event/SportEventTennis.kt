/*
 * Models one tennis match as a SportEvent: its competitors, its location and name, and a status
 * that holds the overall and per-period scores. Scheduling, live and polling data come from the
 * interface. sportType is fixed, and isFinished is worked out from the match status alone.
 */
package ch.blick.news.sport.domain.entity.event

import ch.blick.news.sport.domain.entity.SportType
import java.util.Date

data class SportEventTennis(
    val competitors: List<Competitor>,
    val countryLogoPath: String?,
    override val eventId: String,
    override val isLive: Boolean,
    val location: String?,
    val name: String,
    override val pollingIntervalMilliseconds: Long?,
    override val scheduledAt: SportEventDate,
    override val startDate: Date,
    val status: SportEventStatus
) : SportEvent {

    /**
     * qualifier puts the competitor on the home or away side, which matches the home and away
     * scores in SportEventStatus.
     */
    data class Competitor(
        val countryLogoPath: String?,
        val isWinner: Boolean?,
        val name: String,
        val qualifier: CompetitorQualifier,
        val rankingNumber: String?
    ) {

        enum class CompetitorQualifier(val value: String) { AWAY("away"), HOME("home") }
    }

    /**
     * The overall scores are nullable strings, while each PeriodScore holds Int scores and a
     * period number.
     */
    data class SportEventStatus(
        val awayScore: String?,
        val homeScore: String?,
        val matchStatus: MatchStatus?,
        val periodScores: List<PeriodScore>?
    ) {

        /**
         * Each constant keeps its lowercase snake_case string in value.
         */
        enum class MatchStatus(val value: String) {
            ABANDONED("abandoned"),
            CANCELLED("cancelled"),
            CLOSED("closed"),
            ENDED("ended"),
            INTERRUPTED("interrupted"),
            LIVE("live"),
            MATCH_ABOUT_TO_START("match_about_to_start"),
            NOT_STARTED("not_started"),
            RETIRED("retired")
        }

        data class PeriodScore(
            val awayScore: Int,
            val homeScore: Int,
            val number: Int,
            val winningScore: WinningScore?
        ) {

            /**
             * winningScore is nullable, so a period may carry no winning side.
             */
            enum class WinningScore(val value: String) { AWAY("away"), HOME("home") }
        }
    }

    override val sportType: SportType get() = SportType.TENNIS

    /**
     * ENDED, CLOSED, RETIRED and ABANDONED count as finished. CANCELLED, INTERRUPTED, LIVE, the
     * not-started states or a null matchStatus all give false.
     */
    override val isFinished: Boolean
        get() =
            status.matchStatus == SportEventStatus.MatchStatus.ENDED
                    || status.matchStatus == SportEventStatus.MatchStatus.CLOSED
                    || status.matchStatus == SportEventStatus.MatchStatus.RETIRED
                    || status.matchStatus == SportEventStatus.MatchStatus.ABANDONED
}
