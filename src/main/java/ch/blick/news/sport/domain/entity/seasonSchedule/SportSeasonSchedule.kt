/*
 * Models a season's schedule as a list of matches and a list of rounds; each match holds its own
 * round and a start date that may be null.
 */
package ch.blick.news.sport.domain.entity.seasonSchedule

import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import java.util.Date

data class SportSeasonSchedule(
    val matches: List<Match>,
    val rounds: List<Round>,
) {

    data class Match(
        val relatedMatch: SportRelatedMatch,
        val round: Round,
        val startDate: Date?,
    )

    data class Round(
        val id: String,
        val name: String,
    )
}
