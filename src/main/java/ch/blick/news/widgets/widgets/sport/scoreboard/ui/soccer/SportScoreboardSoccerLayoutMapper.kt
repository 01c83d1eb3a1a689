/*
 * Turns a soccer event from the sport domain into the flat layout the soccer scoreboard view
 * renders, working out every text and visibility flag up front so the view only binds values.
 * createLayout is the single entry point. It fans out to small helpers for teams, goals, the
 * collapsed row, the score block, the status label and the live-activity icon, and the last two
 * are delegated to the injected mappers. The helpers keep no state of their own, so they can be
 * called in any order, and several are exposed for tests.
 */
package ch.blick.news.widgets.widgets.sport.scoreboard.ui.soccer

import androidx.annotation.DimenRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.sport.domain.entity.event.SportEventSoccer
import ch.blick.news.sport.domain.extensions.formatDate
import ch.blick.news.widgets.R
import ch.blick.news.widgets.widgets.sport.blu.SportTeaserLabelLayoutProvider
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.blu.SportScoreboardLiveActivityIconLayoutMapper
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView

/**
 * Holds only the two collaborating mappers; each call builds new layout objects from its arguments
 * alone.
 */
internal class SportScoreboardSoccerLayoutMapper(
    private val liveActivityIconLayoutMapper: SportScoreboardLiveActivityIconLayoutMapper,
    private val sportTeaserLabelLayoutProvider: SportTeaserLabelLayoutProvider
) {

    @VisibleForTesting
    fun teaserLabel(sportEvent: SportEventSoccer): TeaserLabelView.Layout =
        sportTeaserLabelLayoutProvider.layout(sportEvent = sportEvent)

    /**
     * The goal lists feed both the per-side goal rows and their visibility flags. The separator
     * shows when either side has scored, so a 1:0 with one home goal shows the home goals and the
     * separator but hides the away column.
     */
    fun createLayout(
        isLiveActivityOnboardingVisible: Boolean,
        liveActivityState: SportScoreboardViewModel.LiveActivityState,
        sportEvent: SportEventSoccer
    ) = SportScoreboardSoccerView.Layout(
        awayGoals = sportEvent.awayGoals.map(::goalLayout),
        awayTeam = awayTeamLayout(sportEvent = sportEvent),
        collapsedState = collapsedState(sportEvent = sportEvent),
        homeGoals = sportEvent.homeGoals.map(::goalLayout),
        homeTeam = homeTeamLayout(sportEvent = sportEvent),
        isAwayGoalsVisible = hasAwayGoals(awayGoals = sportEvent.awayGoals),
        isHomeGoalsVisible = hasHomeGoals(homeGoals = sportEvent.homeGoals),
        isSeparatorVisible = hasAnyGoals(awayGoals = sportEvent.awayGoals, homeGoals = sportEvent.homeGoals),
        liveActivityIcon = liveActivityIconLayoutMapper.createLayout(isLiveActivityOnboardingVisible = isLiveActivityOnboardingVisible, liveActivityState = liveActivityState),
        matchStatusLabel = teaserLabel(sportEvent = sportEvent),
        score = score(sportEvent = sportEvent),
    )

    /**
     * Every score field comes from the same nullable Score. With no score, every text is null, the
     * current score and aggregate are hidden, and isVsTextVisible becomes true. isCurrentVisible
     * and isVsTextVisible are complementary, so exactly one of them is set.
     */
    private fun score(sportEvent: SportEventSoccer) = sportEvent.score.let {
        SportScoreboardSoccerView.Layout.Score(
            aggregator = aggregateScoreText(score = it),
            current = currentScoreText(score = it),
            isAggregatorVisible = isAggregateVisible(score = it),
            isCurrentVisible = hasText(current = currentScoreText(score = it)),
            isPenaltiesVisible = isPenaltyScore(score = it),
            isScoreExplanationVisible = hasExplanation(scoreExplanation = scoreExplanation(it)),
            isVsTextVisible = isBlankOrNull(current = currentScoreText(score = it)),
            penalties = penaltiesText(score = it),
            scoreExplanation = scoreExplanation(score = it),
        )
    }

    private fun scoreExplanation(score: SportEventSoccer.Score?) = score?.scoreExplanation

    @VisibleForTesting
    fun currentScoreText(score: SportEventSoccer.Score?): String? =
        if (score == null) {
            null
        } else if (score.hasPenalties) {
            formatScore(
                away = score.awayPenalties,
                home = score.homePenalties,
            )
        } else {
            formatScore(
                away = score.awayBeforePenalties,
                home = score.homeBeforePenalties,
            )
        }

    @VisibleForTesting
    fun aggregateScoreText(score: SportEventSoccer.Score?): String? =
        if (score != null && score.hasFirstLeg == true) {
            val aggregateIndicator = score.aggregateIndicator
            val homeFirstLeg = score.homeFirstLeg
            val awayFirstLeg = score.awayFirstLeg
            "$aggregateIndicator $homeFirstLeg:$awayFirstLeg"
        } else null

    @VisibleForTesting
    fun penaltiesText(score: SportEventSoccer.Score?): String? =
        if (score != null && score.hasPenalties) {
            val penaltyScore = formatPenaltyScore(
                away = score.awayBeforePenalties,
                home = score.homeBeforePenalties,
            )
            "$penaltyScore ${score.extraTimeIndicator}"
        } else {
            null
        }

    @VisibleForTesting
    fun formatScore(
        away: Int?,
        home: Int?,
    ): String? = if (away == null || home == null) {
        null
    } else {
        "$home:$away"
    }

    @VisibleForTesting
    fun formatPenaltyScore(
        away: Int?,
        home: Int?,
    ): String? = if (away == null || home == null) {
        null
    } else {
        "$home:$away"
    }

    @VisibleForTesting
    fun isPenaltyScore(score: SportEventSoccer.Score?) = score != null && score.hasPenalties

    /**
     * Stricter than aggregateScoreText: besides the first-leg flag it needs a non-blank indicator
     * and both first-leg numbers. The aggregate row therefore only shows when all parts of its
     * text are present.
     */
    @VisibleForTesting
    fun isAggregateVisible(score: SportEventSoccer.Score?) = score != null
            && score.hasFirstLeg == true
            && !score.aggregateIndicator.isNullOrBlank()
            && score.homeFirstLeg != null
            && score.awayFirstLeg != null

    /**
     * Both team layouts use the same logo top margin, chosen from the match status, so the two
     * logos get equal spacing.
     */
    private fun awayTeamLayout(sportEvent: SportEventSoccer) = SportScoreboardSoccerView.Layout.Team(
        logoImageSource = logoImageSource(team = sportEvent.awayTeam),
        logoMarginTopResId = logoMarginTopResId(sportEvent = sportEvent),
        name = sportEvent.awayTeam.name,
    )

    private fun homeTeamLayout(sportEvent: SportEventSoccer) = SportScoreboardSoccerView.Layout.Team(
        logoImageSource = logoImageSource(team = sportEvent.homeTeam),
        logoMarginTopResId = logoMarginTopResId(sportEvent = sportEvent),
        name = sportEvent.homeTeam.name,
    )

    /**
     * The start-time label appears only before kick-off. isBravaRelVisible follows the event's own
     * isLive flag, independently of the status.
     */
    private fun collapsedState(sportEvent: SportEventSoccer): SportScoreboardSoccerView.Layout.CollapsedState {
        val isStartTimeVisible = isNotStarted(sportEvent = sportEvent)
        return SportScoreboardSoccerView.Layout.CollapsedState(
            isBravaRelVisible = isLiveEvent(sportEvent = sportEvent),
            isLabelVisible = isStartTimeVisible,
            labelText = startTimeText(isLabelVisible = isStartTimeVisible, sportEvent = sportEvent),
        )
    }

    @VisibleForTesting
    fun startTimeText(
        isLabelVisible: Boolean,
        sportEvent: SportEventSoccer,
    ) = if (isLabelVisible) {
        sportEvent.scheduledAt.formatDate(
            pattern = "HH:mm",
            useTemplate = false,
        )
    } else null

    @VisibleForTesting
    fun logoImageSource(team: SportEventSoccer.Team) =
        team.logoPath?.toLinkOrNull()?.toImageSource()

    @DimenRes
    @VisibleForTesting
    fun logoMarginTopResId(sportEvent: SportEventSoccer) = when (sportEvent.status) {
        SportEventSoccer.Status.NOT_STARTED -> R.dimen.card_spacing_tiny
        else -> R.dimen.sport_scoreboard_medium_value
    }

    @VisibleForTesting
    fun hasAnyGoals(
        awayGoals: List<SportEventSoccer.Goal>,
        homeGoals: List<SportEventSoccer.Goal>,
    ) = awayGoals.isNotEmpty() || homeGoals.isNotEmpty()

    private fun hasAwayGoals(awayGoals: List<SportEventSoccer.Goal>) = awayGoals.isNotEmpty()

    private fun hasHomeGoals(homeGoals: List<SportEventSoccer.Goal>) = homeGoals.isNotEmpty()

    @VisibleForTesting
    fun isLiveEvent(sportEvent: SportEventSoccer) = sportEvent.isLive

    @VisibleForTesting
    fun isNotStarted(sportEvent: SportEventSoccer) =
        sportEvent.status == SportEventSoccer.Status.NOT_STARTED

    @VisibleForTesting
    fun goalLayout(goal: SportEventSoccer.Goal) = SportScoreboardSoccerView.Layout.Goal(
        boldText = goal.name,
        text = "${goal.name} ${goal.minutes}",
    )

    /**
     * Blank text counts as absent, the same test isBlankOrNull applies, so the current-score and
     * vs flags never both hold.
     */
    @VisibleForTesting
    fun hasText(current: String?) = !current.isNullOrBlank()

    @VisibleForTesting
    fun hasExplanation(scoreExplanation: String?) = !scoreExplanation.isNullOrEmpty()

    private fun isBlankOrNull(current: String?) = current.isNullOrBlank()
}
