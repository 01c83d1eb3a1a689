/*
 * Builds the tennis scoreboard layout from a tennis event. It produces the two players, each with
 * a flag, a name with ranking and a row of set scores, plus the header, venue, status label and
 * which layout variant to show. createLayout is the only entry point. It looks up the home and
 * away competitors by qualifier and runs each through mirrored helpers that differ only in which
 * side of the period scores they read. Colours and fonts are chosen here as resource ids, and the
 * mapper keeps no state besides the injected label provider.
 */
package ch.blick.news.widgets.widgets.sport.scoreboard.ui.tennis

import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.sport.domain.entity.event.SportEventTennis
import ch.blick.news.sport.domain.extensions.isCancelled
import ch.blick.news.sport.domain.extensions.isUpcoming
import ch.blick.news.widgets.R
import ch.blick.news.widgets.widgets.sport.blu.SportTeaserLabelLayoutProvider

internal class SportScoreboardTennisLayoutMapper(
    private val sportTeaserLabelLayoutProvider: SportTeaserLabelLayoutProvider
) {

    /**
     * Takes the first competitor tagged AWAY. It returns null when there is none, and the player
     * layout accepts that.
     */
    @VisibleForTesting
    fun awayCompetitor(sportEvent: SportEventTennis): SportEventTennis.Competitor? =
        sportEvent.competitors.find {
            it.qualifier == SportEventTennis.Competitor.CompetitorQualifier.AWAY
        }

    /**
     * A missing competitor still yields a player row with an empty name, no country flag and the
     * base text colour. The scores come from the event status either way.
     */
    private fun awayPlayer(sportEvent: SportEventTennis) =
        awayCompetitor(sportEvent = sportEvent).let {
            SportScoreboardTennisView.Layout.Player(
                countryLogoImageSource = countryLogo(player = it),
                nameAndRankingNumber = nameAndRanking(
                    name = nameOrEmpty(player = it),
                    rankingNumber = rankingNumberOrEmpty(player = it),
                ),
                scoreList = awayScores(
                    periodScores = periodScores(sportEvent = sportEvent),
                    totalScore = awayScore(sportEvent = sportEvent),
                ),
                textColorResId = textColor(
                    isFinished = sportEvent.isFinished,
                    isWinning = it?.isWinner
                ),
            )
        }

    /**
     * Each set adds one bold score, highlighted when the away side won it, and the overall score
     * is appended last in regular weight. E.g. sets 6:4 and 3:6 with total "1" give away scores 4
     * (secondary), 6 (highlight), 1. When periodScores is null the list is empty and the total is
     * not added either.
     */
    private fun awayScores(
        periodScores: List<SportEventTennis.SportEventStatus.PeriodScore>?,
        totalScore: String?
    ) = periodScores?.map {
        periodScoreView(
            isWinningScore = isAwayWinner(periodScore = it),
            periodScore = it.awayScore.toString(),
        )
    }?.toMutableList()?.apply {
        totalScoreView(score = totalScore)?.let { add(it) }
    }.orEmpty()

    private fun awayScore(sportEvent: SportEventTennis) = sportEvent.status.awayScore

    @ColorRes
    @VisibleForTesting
    fun scoreColor(isWinningScore: Boolean) = when {
        isWinningScore -> R.color.typography_highlight
        else -> R.color.typography_secondary
    }

    private fun header(sportEvent: SportEventTennis) = sportEvent.name

    private fun homePlayer(sportEvent: SportEventTennis) =
        homeCompetitor(sportEvent = sportEvent).let {
            SportScoreboardTennisView.Layout.Player(
                countryLogoImageSource = countryLogo(player = it),
                nameAndRankingNumber = nameAndRanking(
                    name = nameOrEmpty(player = it),
                    rankingNumber = rankingNumberOrEmpty(player = it),
                ),
                scoreList = homeScores(
                    periodScores = periodScores(sportEvent = sportEvent),
                    totalScore = sportEvent.status.homeScore,
                ),
                textColorResId = textColor(
                    isFinished = sportEvent.isFinished,
                    isWinning = it?.isWinner
                ),
            )
        }

    /**
     * Mirror of awayScores, reading homeScore and isHomeWinner instead; the two row formats have
     * to be changed together.
     */
    private fun homeScores(
        periodScores: List<SportEventTennis.SportEventStatus.PeriodScore>?,
        totalScore: String?
    ) = periodScores?.map {
        periodScoreView(
            isWinningScore = isHomeWinner(periodScore = it),
            periodScore = it.homeScore.toString()
        )
    }?.toMutableList()?.apply {
        totalScoreView(score = totalScore)?.let { add(it) }
    }.orEmpty()

    @ColorRes
    @VisibleForTesting
    fun textColor(
        isFinished: Boolean,
        isWinning: Boolean?,
    ) = if (isFinished && isWinning == true) {
        R.color.typography_highlight
    } else {
        R.color.typography_base
    }

    @VisibleForTesting
    fun homeCompetitor(sportEvent: SportEventTennis): SportEventTennis.Competitor? =
        sportEvent.competitors.find {
            it.qualifier == SportEventTennis.Competitor.CompetitorQualifier.HOME
        }

    private fun location(sportEvent: SportEventTennis): String? = sportEvent.location

    private fun locationFlag(sportEvent: SportEventTennis) =
        sportEvent.countryLogoPath?.let { pathImageSource(path = it) }

    private fun matchStatusLabel(sportEvent: SportEventTennis) =
        sportTeaserLabelLayoutProvider.layout(sportEvent = sportEvent)

    /**
     * Player flags and the venue flag both go through pathImageSource, so they share its small
     * free-ratio image request.
     */
    private fun countryLogo(player: SportEventTennis.Competitor?): ImageSource? =
        player?.countryLogoPath?.let { pathImageSource(path = it) }

    private fun nameOrEmpty(player: SportEventTennis.Competitor?): String = player?.name.orEmpty()

    private fun nameAndRanking(name: String, rankingNumber: String) = "$name $rankingNumber"

    private fun rankingNumberOrEmpty(player: SportEventTennis.Competitor?): String =
        player?.rankingNumber.orEmpty()

    @VisibleForTesting
    fun layoutType(sportEvent: SportEventTennis) = when {
        sportEvent.isCancelled() -> SportScoreboardTennisView.Layout.LayoutType.STAGING
        sportEvent.isUpcoming() && !sportEvent.isLive -> SportScoreboardTennisView.Layout.LayoutType.STAGING
        else -> SportScoreboardTennisView.Layout.LayoutType.PLAYERS
    }

    private fun periodScores(sportEvent: SportEventTennis) = sportEvent.status.periodScores

    @VisibleForTesting
    fun isAwayWinner(periodScore: SportEventTennis.SportEventStatus.PeriodScore) =
        periodScore.winningScore == SportEventTennis.SportEventStatus.PeriodScore.WinningScore.AWAY

    @VisibleForTesting
    fun isHomeWinner(periodScore: SportEventTennis.SportEventStatus.PeriodScore) =
        periodScore.winningScore == SportEventTennis.SportEventStatus.PeriodScore.WinningScore.HOME

    @VisibleForTesting
    fun pathImageSource(path: String) = path.toLinkOrNull()?.toImageSource(
        ratio = ImageRatio.FREE,
        width = ImageWidth.IMAGE_VERY_SMALL,
    )

    @VisibleForTesting
    fun periodScoreView(
        isWinningScore: Boolean,
        periodScore: String,
    ) = SportScoreboardTennisView.Layout.Player.Score(
        score = periodScore,
        textColorResId = scoreColor(isWinningScore = isWinningScore),
        textFontResId = Font.bold(),
    )

    @VisibleForTesting
    fun totalScoreView(score: String?) = if (score != null) {
        SportScoreboardTennisView.Layout.Player.Score(
            score = score,
            textColorResId = R.color.typography_highlight,
            textFontResId = Font.regular(),
        )
    } else null

    fun createLayout(sportEvent: SportEventTennis) = SportScoreboardTennisView.Layout(
        awayPlayer = awayPlayer(sportEvent = sportEvent),
        header = header(sportEvent = sportEvent),
        homePlayer = homePlayer(sportEvent = sportEvent),
        layoutType = layoutType(sportEvent = sportEvent),
        location = location(sportEvent = sportEvent),
        locationFlagImageSource = locationFlag(sportEvent = sportEvent),
        matchStatusLabel = matchStatusLabel(sportEvent = sportEvent),
    )

    /**
     * Font resource ids for the two weights used in the score cells.
     */
    companion object {

        object Font {

            @FontRes
            fun regular() = R.font.lato_regular

            @FontRes
            fun bold() = R.font.lato_bold
        }
    }
}
