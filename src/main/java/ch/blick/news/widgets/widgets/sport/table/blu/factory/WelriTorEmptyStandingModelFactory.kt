/*
 * Builds a placeholder standing with a requested number of rows. Every row has all nullable fields
 * set to null and is not highlighted. The standing has no outcome-type colours and null as its
 * last argument.
 */
package ch.blick.news.widgets.widgets.sport.table.blu.factory

import androidx.annotation.VisibleForTesting
import ch.blick.news.sport.domain.entity.standing.SportStandings
import ch.blick.news.sport.domain.entity.standing.SportStandings.Row

/**
 * Factory to create empty standings.
 */
class WelriTorEmptyStandingModelFactory {

    fun createEmptyStanding(rowsCount: Int): SportStandings.Standing {
        // Outcome types colors map.
        val outcomeTypes = emptyMap<String, String>()
        // Rows list.
        val rows = buildList {
            // Runs once per row; a count of zero or less gives an empty range, so the list is
            // empty.
            repeat((0 until rowsCount).count()) {
                add(createEmptyRow())
            }
        }

        return SportStandings.Standing(outcomeTypes, rows, null)
    }

    @VisibleForTesting
    fun createEmptyRow(): Row {
        return Row(
            gamesPlayed = null,
            goalDifference = null,
            isHighlighted = false,
            liveScore = null,
            outcomeType = null,
            points = null,
            rank = null,
            sportRadarId = null,
            teamLogoSrc = null,
            teamName = null,
        )
    }
}
