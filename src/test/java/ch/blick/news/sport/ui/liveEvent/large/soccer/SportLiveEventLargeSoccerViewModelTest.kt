package ch.blick.news.sport.ui.liveEvent.large.soccer

import ch.blick.news.sport.domain.entity.event.SportEventSoccer
import org.junit.Assert.assertEquals
import org.junit.Test

class SportLiveEventLargeSoccerViewModelTest {

    @Test
    fun theScoreTextShowsTheAwayGoalsBeforeTheHomeGoals() {
        val score = SportEventSoccer.Score(
            aggregateIndicator = null,
            awayBeforePenalties = 1,
            awayFirstLeg = null,
            awayPenalties = null,
            extraTimeIndicator = null,
            hasFirstLeg = false,
            hasPenalties = false,
            homeBeforePenalties = 2,
            homeFirstLeg = null,
            homePenalties = null,
            scoreExplanation = null,
        )

        assertEquals("1 : 2", SportLiveEventLargeSoccerViewModel().formatScore(score))
    }
}
