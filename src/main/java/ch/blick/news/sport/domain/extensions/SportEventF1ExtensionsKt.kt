/*
 * Chooses which racers to show for an F1 event and classifies its status and type.
 * getCurrentRacers turns the 1-based qualification round into an index, walks back to the latest
 * sub-stage with results and otherwise uses that round's own sub-stage.
 */
package ch.blick.news.sport.domain.extensions

import androidx.annotation.VisibleForTesting
import ch.blick.news.sport.domain.entity.event.SportEventF1
import ch.blick.news.sport.domain.entity.event.SportEventF1.Racer
import ch.blick.news.sport.domain.entity.event.SportEventF1.SubStage

@VisibleForTesting
internal fun List<SubStage>.findSubStageForRound(currentQualificationRound: Int): SubStage? {
    val roundIndex = currentQualificationRound - 1
    return if (roundIndex in this.indices) {
        // Searches backwards from the round, so round 3 with results only at index 0 returns the
        // first sub-stage; a round outside the list returns null.
        for (i in roundIndex downTo 0) {
            if (this[i].hasResults == true) {
                return this[i]
            }
        }
        null
    } else {
        null
    }
}

/**
 * A null or zero round, or null or empty sub-stages, gives null.
 */
fun SportEventF1.getCurrentRacers(): List<Racer>? =
    qualificationCurrentRound?.takeIf { it != 0 }?.let { round ->
        subStages?.takeIf { it.isNotEmpty() }
            ?.let {
                val currentSubStage = it.findSubStageForRound(round)
                // With no results up to this round, this falls back to the current round's
                // sub-stage.
                currentSubStage ?: it.getOrNull(round - 1)
            }?.racers
    }

fun SportEventF1.isActiveStatus() =
    status == SportEventF1.Status.IN_CLEAR_GRID ||
            status == SportEventF1.Status.IN_GRID ||
            status == SportEventF1.Status.NOT_STARTED ||
            status == SportEventF1.Status.WARM_UP

fun SportEventF1.isQualifying() = type == SportEventF1.Type.QUALIFYING
