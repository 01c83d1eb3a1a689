/*
 * Turns a tennis sport event into a display Layout and publishes it, together with a visibility
 * flag, through two RxJava BehaviorSubjects. bindEvent rejects events that are not tennis.
 * buildLayout then picks either a competitors layout, with names, per-period scores and colours,
 * or a stage layout that holds only the names. The result is pushed to layoutSubject, which
 * observeLayout exposes. Both subjects are created lazily with a seeded value, so a new subscriber
 * at once receives the latest layout (the empty stage layout at first) and the latest visibility
 * (true until release is called).
 */
package ch.blick.news.sport.ui.liveEvent.large.tennis

import androidx.annotation.ColorRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventTennis
import ch.blick.news.sport.domain.entity.event.SportEventTennis.Competitor
import ch.blick.news.sport.domain.entity.event.SportEventTennis.SportEventStatus
import ch.blick.news.sport.domain.entity.event.SportEventTennis.SportEventStatus.PeriodScore
import ch.blick.news.sport.domain.entity.event.SportEventTennis.SportEventStatus.PeriodScore.WinningScore
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeViewModel
import ch.blick.news.sport.ui.liveEvent.large.tennis.SportLiveEventLargeTennisView.CompetitorsLayout
import ch.blick.news.sport.ui.liveEvent.large.tennis.SportLiveEventLargeTennisView.CompetitorsLayout.Score
import ch.blick.news.sport.ui.liveEvent.large.tennis.SportLiveEventLargeTennisView.Layout
import ch.blick.news.sport.ui.liveEvent.large.tennis.SportLiveEventLargeTennisView.StageLayout
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class SportLiveEventLargeTennisViewModel :
    SportLiveEventLargeViewModel {

    /**
     * Lazily created on first access and seeded with true. Subscribers see true until release
     * pushes false.
     */
    private val visibleSubject by lazy { newVisibleSubject() }
    /**
     * Seeded with the empty StageLayout produced by the emptyLayout getter, so observers get a
     * blank layout before the first bindEvent.
     */
    private val layoutSubject by lazy { newEmptyLayoutSubject() }
    /**
     * Each read builds a new StageLayout instead of returning a cached one.
     */
    internal val emptyLayout: Layout
        @VisibleForTesting get() = buildEmptyLayout()

    fun observeVisible(): Observable<Boolean> {
        return visibleSubject
    }

    /**
     * Only emits false on the visibility stream. Neither subject is completed, so a later
     * bindEvent still publishes layouts.
     */
    override fun release() {
        visibleSubject.onNext(false)
    }

    /**
     * A non-tennis event is logged and dropped, which leaves the previously emitted layout as the
     * current value.
     */
    override fun bindEvent(sportEvent: SportEvent) {
        if (sportEvent !is SportEventTennis) {
            Timber.w("Unable to set the sport event because it is not TENNIS type: $sportEvent")
            return
        }

        val layout = buildLayout(sportEvent)

        layoutSubject.onNext(layout)
    }

    @VisibleForTesting
    internal fun buildLayout(sportEvent: SportEventTennis): Layout {
        // Example: a live event with an empty competitor list that is not finished gets the stage
        // layout. A finished event with no competitors gets a competitors layout whose two sides
        // are both null.
        return if (sportEvent.shouldShowCompetitors()) {
            buildCompetitorsLayout(sportEvent)
        } else {
            buildStageLayout(sportEvent)
        }
    }

    private fun buildCompetitorsLayout(sportEvent: SportEventTennis): CompetitorsLayout {
        val awayCompetitor = buildAwayCompetitor(sportEvent)
        val homeCompetitor = buildHomeCompetitor(sportEvent)

        return CompetitorsLayout(
            awayCompetitor = awayCompetitor,
            homeCompetitor = homeCompetitor,
            separator = buildSeparator()
        )
    }

    @VisibleForTesting
    internal fun SportEventTennis.shouldShowCompetitors(): Boolean {
        // A finished event shows competitors whatever its list holds. A live event needs at least
        // one competitor. Any other state falls back to the stage layout.
        return (isLive && competitors.isNotEmpty()) || isFinished
    }

    @VisibleForTesting
    internal fun buildEmptyLayout(): Layout {
        return StageLayout("", "", "")
    }

    private fun buildStageLayout(sportEvent: SportEventTennis): StageLayout {
        val awayCompetitor = sportEvent.findAwayCompetitor()
        val homeCompetitor = sportEvent.findHomeCompetitor()

        // A side with no matching competitor is shown as an empty string rather than omitted.
        val awayName = awayCompetitor?.name ?: ""
        val homeName = homeCompetitor?.name ?: ""

        return StageLayout(
            awayCompetitorName = awayName,
            homeCompetitorName = homeName,
            vsText = "vs"
        )
    }

    /**
     * Returns null when no AWAY competitor exists. The name colour depends on isFinished and
     * isWinner through getCompetitorColorResId.
     */
    private fun buildAwayCompetitor(sportEvent: SportEventTennis): CompetitorsLayout.Competitor? {
        val competitor = sportEvent.findAwayCompetitor() ?: return null
        return CompetitorsLayout.Competitor(
            name = competitor.getCompetitorName(),
            scores = buildAwayScores(sportEvent.isFinished, sportEvent.status),
            textColorResId = getCompetitorColorResId(
                isFinished = sportEvent.isFinished,
                isWinner = competitor.isWinner
            )
        )
    }

    private fun buildHomeCompetitor(sportEvent: SportEventTennis): CompetitorsLayout.Competitor? {
        val competitor = sportEvent.findHomeCompetitor() ?: return null
        return CompetitorsLayout.Competitor(
            name = competitor.getCompetitorName(),
            scores = buildHomeScores(sportEvent.isFinished, sportEvent.status),
            textColorResId = getCompetitorColorResId(
                isFinished = sportEvent.isFinished,
                isWinner = competitor.isWinner
            )
        )
    }

    /**
     * Builds one Score per period, coloured by whether away won that period, then appends the away
     * total as a final entry. Example: periods 6-4 and 3-6 with an away total of "1" give "6"
     * (winning colour), "3" (losing colour), then "1". A null or empty period list yields an empty
     * list even when a total exists. When the total is null, filterNotNull removes the appended
     * null.
     */
    private fun buildAwayScores(
        isFinished: Boolean,
        sportEventStatus: SportEventStatus
    ): List<Score> {
        return sportEventStatus.periodScores
            ?.takeIf { it.isNotEmpty() }
            ?.map { periodScore ->
                buildScore(periodScore.isAwayWinningScore(), periodScore.awayScore.toString())
            }
            ?.plus(sportEventStatus.awayScore?.let { buildFinalScore(isFinished, it) })
            .orEmpty()
            .filterNotNull()
    }

    /**
     * Same steps as buildAwayScores, reading the home fields of each period and the home total.
     */
    private fun buildHomeScores(
        isFinished: Boolean,
        sportEventStatus: SportEventStatus
    ): List<Score> {
        return sportEventStatus.periodScores
            ?.takeIf { it.isNotEmpty() }
            ?.map { periodScore ->
                buildScore(periodScore.isHomeWinningScore(), periodScore.homeScore.toString())
            }
            ?.plus(sportEventStatus.homeScore?.let { buildFinalScore(isFinished, it) })
            .orEmpty()
            .filterNotNull()
    }

    @VisibleForTesting
    internal fun SportEventTennis.findAwayCompetitor(): Competitor? {
        // find returns the first AWAY entry, so any further AWAY competitors are ignored.
        return competitors.find { it.qualifier == Competitor.CompetitorQualifier.AWAY }
    }

    @VisibleForTesting
    internal fun SportEventTennis.findHomeCompetitor(): Competitor? {
        return competitors.find { it.qualifier == Competitor.CompetitorQualifier.HOME }
    }

    private fun Competitor.getCompetitorName(): String {
        return name
    }

    private fun buildSeparator(): CompetitorsLayout.Separator {
        // Separator is a singleton object, so every competitors layout shares the same instance.
        return CompetitorsLayout.Separator
    }

    @ColorRes
    @VisibleForTesting
    internal fun getCompetitorColorResId(isFinished: Boolean, isWinner: Boolean?): Int {
        // After the event finishes, a null isWinner is treated like false and gets the loser
        // colour. Before it finishes, the name colour is the same for both sides.
        return if (isFinished) {
            if (isWinner == true) ColorResId.Name.winnerColor else ColorResId.Name.loserColor
        } else {
            ColorResId.Name.unfinishedColor
        }
    }

    @VisibleForTesting
    internal fun buildScore(
        isWinningScore: Boolean,
        periodScore: String
    ): Score {
        return Score(
            score = periodScore,
            textColorResId = getScoreColorResId(isWinningScore = isWinningScore)
        )
    }

    fun observeLayout(): Observable<Layout> {
        return layoutSubject
    }

    @ColorRes
    @VisibleForTesting
    internal fun getScoreColorResId(isWinningScore: Boolean): Int {
        return if (isWinningScore) {
            ColorResId.Score.winningColor
        } else {
            ColorResId.Score.losingColor
        }
    }

    @ColorRes
    @VisibleForTesting
    internal fun getFinalScoreColorResId(isFinished: Boolean, isWinningScore: Boolean): Int {
        // Unlike getScoreColorResId, this one checks whether the event is finished. An unfinished
        // total gets its own colour whatever the winning flag says.
        return if (isFinished) {
            if (isWinningScore) {
                ColorResId.Score.winningColor
            } else {
                ColorResId.Score.losingColor
            }
        } else {
            ColorResId.Score.unfinishedColor
        }
    }

    /**
     * isWinningScore is fixed to true, so a finished event colours both sides' totals with
     * winningColor, and an unfinished one colours both with unfinishedColor.
     */
    @VisibleForTesting
    internal fun buildFinalScore(isFinished: Boolean, score: String): Score {
        return Score(
            score = score,
            textColorResId = getFinalScoreColorResId(isFinished = isFinished, isWinningScore = true)
        )
    }

    @VisibleForTesting
    internal fun PeriodScore.isAwayWinningScore(): Boolean {
        // When winningScore is neither AWAY nor HOME, both the away and home checks return false,
        // and both period entries get the losing colour.
        return winningScore == WinningScore.AWAY
    }

    @VisibleForTesting
    internal fun PeriodScore.isHomeWinningScore(): Boolean {
        return winningScore == WinningScore.HOME
    }

    companion object {
        /**
         * Colour resources for competitor names and for score cells. An unfinished name uses
         * text_primary, while an unfinished total uses text_emphasis.
         */
        internal object ColorResId {

            object Name {
                val winnerColor = R.color.text_emphasis
                val loserColor = R.color.text_muted
                val unfinishedColor = R.color.text_primary
            }

            object Score {
                val winningColor = R.color.text_primary
                val losingColor = R.color.text_tertiary
                val unfinishedColor = R.color.text_emphasis
            }
        }

        object Default

        private fun newVisibleSubject(): BehaviorSubject<Boolean> {
            // The visibility stream starts as true, so the view is shown before any release call.
            return BehaviorSubject.createDefault(true)
        }

        private fun SportLiveEventLargeTennisViewModel.newEmptyLayoutSubject(): BehaviorSubject<Layout> {
            return BehaviorSubject.createDefault(emptyLayout)
        }
    }
}
