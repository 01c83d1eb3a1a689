/*
 * Builds the hockey scoreboard display layout from a SportEventHockey, with createLayout as the
 * single entry point. The result holds score text, a period summary, an explanation, each team's
 * logo and name, goal rows, and a teaser label from the injected provider. The helpers keep no
 * state, and each visibility flag comes from the same value it controls, so flags and content stay
 * consistent. Score strings put home before away.
 */
package ch.blick.news.widgets.widgets.sport.scoreboard.ui.hockey

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.domain.entity.event.SportEventHockey
import ch.blick.news.widgets.widgets.sport.blu.SportTeaserLabelLayoutProvider
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView

class SportScoreboardHockeyLayoutMapper(
    private val sportTeaserLabelLayoutProvider: SportTeaserLabelLayoutProvider
) {

    fun createLayout(sportEvent: SportEventHockey): SportScoreboardHockeyView.Layout {
        // scoreText is null when the score is absent or either side is null. Then isCurrentVisible
        // is false and isVsTextVisible is true, because hasText and isBlankText are exact
        // complements.
        val scoreText = sportEvent.score?.let { scoreText(it) }
        val scoreExplanation = getScoreExplanation(sportEvent.score)
        val score = SportScoreboardHockeyView.Layout.Score(
            current = scoreText,
            isCurrentVisible = hasText(scoreText),
            isPeriodsVisible = hasPeriods(sportEvent.score),
            isScoreExplanationVisible = hasScoreExplanation(scoreExplanation),
            isVsTextVisible = isBlankText(scoreText),
            periods = getPeriodsSummary(sportEvent.score),
            scoreExplanation = scoreExplanation
        )
        // The arguments are positional, so their order must match the Layout constructor's
        // parameter order.
        return SportScoreboardHockeyView.Layout(
            sportEvent.awayGoals.map { toGoalLayout(it) },
            awayTeam(sportEvent),
            sportEvent.homeGoals.map { toGoalLayout(it) },
            homeTeam(sportEvent),
            hasAwayGoals(sportEvent.awayGoals),
            hasHomeGoals(sportEvent.homeGoals),
            hasAnyGoals(sportEvent.awayGoals, sportEvent.homeGoals),
            getTeaserLabelLayout(sportEvent),
            score,
        )
    }

    /**
     * The label comes entirely from the provider; this mapper adds nothing to it.
     */
    @VisibleForTesting
    fun getTeaserLabelLayout(sportEvent: SportEventHockey): TeaserLabelView.Layout =
        sportTeaserLabelLayoutProvider.layout(sportEvent = sportEvent)

    private fun awayTeam(sportEvent: SportEventHockey) =
        SportScoreboardHockeyView.Layout.Team(teamLogo(sportEvent.awayTeam), sportEvent.awayTeam.name)

    private fun homeTeam(sportEvent: SportEventHockey) =
        SportScoreboardHockeyView.Layout.Team(teamLogo(sportEvent.homeTeam), sportEvent.homeTeam.name)

    /**
     * With away 2 and home 3 the result is "3:2"; a missing side on either team gives null.
     */
    private fun scoreText(score: SportEventHockey.Score): String? =
        formatScore(score.away, score.home)

    private fun getScoreExplanation(score: SportEventHockey.Score?): String? = score?.scoreExplanation

    private fun hasHomeGoals(homeGoals: List<SportEventHockey.Goal>): Boolean = homeGoals.isNotEmpty()

    // Home score is shown first
    @VisibleForTesting
    fun formatScore(away: Int?, home: Int?) = if (away != null && home != null) "$home:$away" else null

    @VisibleForTesting
    fun teamLogo(team: SportEventHockey.Team): ImageSource? {
        // A null logoPath or an unusable link gives a null logo; the team's name is still shown.
        return team.logoPath?.toLinkOrNull()?.toImageSource()
    }

    private fun isBlankText(current: String?): Boolean = current == null || current.isBlank()

    @VisibleForTesting
    fun getPeriodsSummary(score: SportEventHockey.Score?): String? =
        score
            ?.takeIf { it.regularPeriods?.isNotEmpty() == true }
            ?.let {
                // The takeIf above ensures regularPeriods is non-null and non-empty here. The copy
                // lets overtime be appended without altering the score's own list.
                val periods = it.regularPeriods!!.toMutableList()
                // Overtime is added only after regular periods, so a score with overtime but no
                // regular periods gives a null summary. Periods 1:0, 2:2, 0:1 with overtime 1:0
                // give "(1:0 | 2:2 | 0:1 | 1:0)".
                it.overtimePeriod?.let { overTime -> periods.add(overTime) }
                "(${periods.joinToString(" | ") { period -> period.format() }})"
            }

    @VisibleForTesting
    fun hasAwayGoals(awayGoals: List<SportEventHockey.Goal>): Boolean = awayGoals.isNotEmpty()

    @VisibleForTesting
    fun hasText(current: String?): Boolean = !current.isNullOrBlank()

    @VisibleForTesting
    fun hasPeriods(score: SportEventHockey.Score?): Boolean = !(score?.regularPeriods.isNullOrEmpty())

    @VisibleForTesting
    fun hasScoreExplanation(scoreExplanation: String?): Boolean = !scoreExplanation.isNullOrBlank()

    @VisibleForTesting
    fun hasAnyGoals(awayGoals: List<SportEventHockey.Goal>, homeGoals: List<SportEventHockey.Goal>): Boolean =
        awayGoals.isNotEmpty() || homeGoals.isNotEmpty()

    /**
     * The name fills the bold part and also starts the full text; name "A" with minutes 12 gives
     * text "A 12".
     */
    @VisibleForTesting
    fun toGoalLayout(goal: SportEventHockey.Goal) = SportScoreboardHockeyView.Layout.Goal(
        boldText = goal.name,
        text = "${goal.name} ${goal.minutes}"
    )

    /**
     * Home before away, matching formatScore.
     */
    private fun SportEventHockey.Score.Period.format(): CharSequence = "$homeScore:$awayScore"
}
