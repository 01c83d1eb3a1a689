/*
 * Picks the scoreboard layout builder for a sport event by its runtime subtype and returns that
 * builder's layout. The builder for each sport is resolved from Koin on first use. Only the soccer
 * branch takes the live-activity onboarding flag and state; the other four sports ignore them.
 */
package ch.blick.news.widgets.widgets.sport.scoreboard.ui.blu

import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventF1
import ch.blick.news.sport.domain.entity.event.SportEventHockey
import ch.blick.news.sport.domain.entity.event.SportEventSki
import ch.blick.news.sport.domain.entity.event.SportEventSoccer
import ch.blick.news.sport.domain.entity.event.SportEventTennis
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardView
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.f1.SportScoreboardF1LayoutMapper
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.hockey.SportScoreboardHockeyLayoutMapper
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.ski.SportScoreboardSkiLayoutMapper
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.soccer.SportScoreboardSoccerLayoutMapper
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.tennis.SportScoreboardTennisLayoutMapper

import org.koin.java.KoinJavaComponent

class SportScoreboardLayoutMapper {

    /**
     * Each delegate is a Koin lazy injection, so the mapper is looked up only when its property is
     * first read. Koin must be started, with that mapper's definition registered, before the first
     * event of that sport reaches toLayout.
     */
    private val f1Mapper by KoinJavaComponent.inject<SportScoreboardF1LayoutMapper>(SportScoreboardF1LayoutMapper::class.java)
    private val hockeyMapper by KoinJavaComponent.inject<SportScoreboardHockeyLayoutMapper>(SportScoreboardHockeyLayoutMapper::class.java)
    private val skiMapper by KoinJavaComponent.inject<SportScoreboardSkiLayoutMapper>(SportScoreboardSkiLayoutMapper::class.java)
    private val soccerMapper by KoinJavaComponent.inject<SportScoreboardSoccerLayoutMapper>(SportScoreboardSoccerLayoutMapper::class.java)
    private val tennisMapper by KoinJavaComponent.inject<SportScoreboardTennisLayoutMapper>(SportScoreboardTennisLayoutMapper::class.java)

    /**
     * The two live-activity arguments are accepted for every sport but forwarded only for soccer.
     */
    fun toLayout(
        isLiveActivityOnboardingVisible: Boolean,
        liveActivityState: SportScoreboardViewModel.LiveActivityState,
        sportEvent: SportEvent
    ): SportScoreboardView.Layout {
        // Because this when is used as a value and has no else, it compiles only if it covers
        // every SportEvent subtype. Adding a subtype therefore fails the build here until a branch
        // is added.
        return when (sportEvent) {
            is SportEventF1 -> f1Mapper.createLayout(sportEvent)
            is SportEventHockey -> hockeyMapper.createLayout(sportEvent)
            is SportEventSki -> skiMapper.createLayout(sportEvent)
            is SportEventSoccer -> soccerMapper.createLayout(isLiveActivityOnboardingVisible, liveActivityState, sportEvent)
            is SportEventTennis -> tennisMapper.createLayout(sportEvent)
        }
    }
}
