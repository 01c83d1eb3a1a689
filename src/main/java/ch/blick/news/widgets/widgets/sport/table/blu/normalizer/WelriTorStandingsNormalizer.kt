package ch.blick.news.widgets.widgets.sport.table.blu.normalizer

import androidx.annotation.VisibleForTesting
import ch.blick.news.sport.domain.entity.standing.SportStandings
import ch.blick.news.sport.domain.entity.standing.SportStandings.Standing
import ch.blick.news.widgets.domain.entity.sport.WelriTorModel

class WelriTorStandingsNormalizer {

    /**
     * The order matters. customTitles and numOfTeams are matched by index against the full list of
     * standings. Filtering before labelling would shift indexes or change the size, which would
     * misplace or skip labels.
     */
    fun normalize(
        highlightedSportRadarIds: Set<String>,
        standings: SportStandings,
        tableModel: WelriTorModel,
    ): SportStandings {
        // Highlight rows of highlighted entities.
        val newStandings = highlightRows(
            highlightedSportRadarIds = highlightedSportRadarIds,
            standings = standings.standings,
        )
        // Apply labels.
        val labeledStandings = applyLabels(
            model = tableModel,
            standings = newStandings,
        )
        // Filter the items which should be hidden.
        val visibleStandings = filterVisibleStandings(
            model = tableModel,
            standings = labeledStandings,
        )
        // Output.
        return SportStandings(
            outcomeTypeColors = standings.outcomeTypeColors,
            pollIntervalInMilliseconds = standings.pollIntervalInMilliseconds,
            standings = visibleStandings,
        )
    }

    @VisibleForTesting
    fun highlightRows(
        highlightedSportRadarIds: Set<String>,
        standings: List<Standing>,
    ): List<Standing> {
        return buildList {
            standings.forEach { standing ->
                val newStanding = standing.copy(
                    rows = buildList {
                        standing.rows.forEach { currentRow ->
                            val newRow = currentRow.copy(
                                isHighlighted = highlightedSportRadarIds.contains(currentRow.sportRadarId),
                            )
                            add(newRow)
                        }
                    },
                )
                add(newStanding)
            }
        }
    }

    @VisibleForTesting
    fun applyLabels(
        model: WelriTorModel,
        standings: List<Standing>,
    ): List<Standing> {
        val customTitles = model.customTitles
        return when {
            // Do not apply labels when there are no labels specified.
            customTitles.isNullOrEmpty() -> standings
            // Do not apply labels when the size is not the same.
            customTitles.size != standings.size -> standings
            // Apply labels.
            else -> buildList(standings.size) {
                standings.forEachIndexed { index, standing ->
                    add(standing.copy(title = customTitles[index].takeIf { it.isNotBlank() && it != "x" } ?: standing.title))
                }
            }
        }
    }

    @VisibleForTesting
    fun filterVisibleStandings(
        model: WelriTorModel,
        standings: List<Standing>,
    ): List<Standing> {
        val numbersOfTeams = model.numOfTeams
        return when {
            // Do not filter items if there is no number for items in the UI model.
            numbersOfTeams.isNullOrEmpty() -> standings
            // Do not filter items if the size does not match.
            numbersOfTeams.size != standings.size -> standings
            // Filter items, which does not have positive numbers as per factory model.
            else -> buildList {
                standings.forEachIndexed { index, standing ->
                    if (numbersOfTeams[index] > 0) {
                        add(standing)
                    }
                }
            }
        }
    }

    companion object
}
