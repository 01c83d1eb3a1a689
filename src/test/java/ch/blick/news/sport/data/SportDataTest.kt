package ch.blick.news.sport.data

import android.app.Application
import ch.blick.news.backend.startAppKoin
import ch.blick.news.sport.data.source.event.SportEventRemoteDataSource
import ch.blick.news.sport.data.source.recentBelreTro.RecentBelreTroRemoteDataSource
import ch.blick.news.sport.data.source.seasonSchedule.SportSeasonScheduleRemoteDataSource
import ch.blick.news.sport.data.source.standing.SportStandingRemoteDataSource
import ch.blick.news.sport.domain.contract.dependency.SportRelatedMatchRepository
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.event.SportEventHockey
import ch.blick.news.sport.domain.entity.event.SportEventSoccer
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentMatchOutcome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sport data sources (sport host and api-proxy) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SportDataTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun eventsStandingsScheduleAndRecentOutcomesParse() {
        val koin = startAppKoin()

        val soccer = koin.get<SportEventRemoteDataSource>().fetchEvent("sr:match:1001", SportType.SOCCER).blockingGet() as SportEventSoccer
        assertEquals(listOf("FC Zürich", "FC Basel", "ENDED"), listOf(soccer.homeTeam.name, soccer.awayTeam.name, soccer.status?.name))
        assertEquals(listOf(1, 1), listOf(soccer.score?.homeBeforePenalties, soccer.score?.awayBeforePenalties))
        val hockey = koin.get<SportEventRemoteDataSource>().fetchEvent("sr:match:2001", SportType.HOCKEY).blockingGet() as SportEventHockey
        assertEquals(listOf(4, 2, 3), listOf(hockey.score?.home, hockey.score?.away, hockey.score?.regularPeriods?.size))

        val table = koin.get<SportStandingRemoteDataSource>().getStandings("sr:match:2001", SportType.HOCKEY).blockingGet().standings.single()
        assertEquals("National League", table.title)
        assertEquals(listOf("SC Bern" to 1, "HC Davos" to 2), table.rows.map { it.teamName to it.rank })
        assertEquals(4, table.rows.first().liveScore?.homeScore)

        val schedule = koin.get<SportSeasonScheduleRemoteDataSource>().fetchSeasonSchedule("sr:season:1", SportType.SOCCER).blockingGet()
        assertEquals(listOf("18. Runde", "19. Runde"), schedule.rounds.map { it.name })
        assertEquals(listOf("sr:match:1001", "sr:match:1002"), schedule.matches.map { it.relatedMatch.eventId })

        val recent = koin.get<RecentBelreTroRemoteDataSource>().loadRecentOutcomes("sr:competitor:10", SportType.SOCCER).blockingGet()
        assertEquals(listOf(RecentMatchOutcome.Type.DRAW to "FC Basel"), recent.recentMatchesOutcomes.map { it.type to it.opponent.name })
    }

    @Test
    fun aCompetitorsScheduleLeavesOutItsEndedMatchesWhileItsRelatedMatchesKeepThem() {
        val repository = startAppKoin().get<SportRelatedMatchRepository>()

        assertEquals(listOf("sr:match:1002"), repository.getScheduledMatchesForCompetitor("sr:competitor:10", SportType.SOCCER).blockingGet().map { it.eventId })
        assertEquals(listOf("sr:match:1001", "sr:match:1002"), repository.getRelatedMatchesForCompetitor("sr:competitor:10", SportType.SOCCER).blockingGet().map { it.eventId })
    }
}
