package ch.blick.news.sport.ui.liveEvent.large.soccer

import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventSoccer
import ch.blick.news.sport.domain.entity.event.SportEventSoccer.Score
import ch.blick.news.sport.domain.entity.event.SportEventSoccer.Team
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.jetbrains.annotations.VisibleForTesting
import timber.log.Timber

/**
 * Holds the state of one large soccer event as two replaying streams that the view subscribes to.
 */
class SportLiveEventLargeSoccerViewModel : SportLiveEventLargeViewModel {

    /**
     * BehaviorSubject replays its latest value, so a view that subscribes late still gets the
     * current visibility immediately.
     */
    private val visibilitySubject by lazy {
        BehaviorSubject.createDefault(true)
    }

    /**
     * Seeded with the placeholder so a view bound before any event shows "vs" with empty names
     * instead of stale or missing content.
     */
    private val layoutSubject by lazy {
        BehaviorSubject.createDefault(createPlaceholderLayout())
    }

    /**
     * Update layout when event is set
     *
     * @param sportEvent Event
     */
    override fun release() {
        visibilitySubject.onNext(false)
    }

    override fun bindEvent(sportEvent: SportEvent) {

        // Events of any other sport are logged and dropped; the last emitted layout stays on
        // screen unchanged.
        if (sportEvent !is SportEventSoccer) {
            Timber.w("Unable to set the sport event because it is not SOCCER type: $sportEvent")
            return
        }

        // The explanation visibility is derived from a non-blank check, so null, "" or "  " all
        // hide it, independently of the score text.
        val layout = buildLayout(sportEvent)
        // Each emission replaces the whole layout, and the view re-applies every field, so no
        // value from an earlier event survives.
        layoutSubject.onNext(layout)
    }

    /**
     * Stream to receive layout changes.
     */
    val layoutStream: Observable<SportLiveEventLargeSoccerView.Layout>
        get() = layoutSubject

    /**
     * Stream of the visibility changes.
     */
    val visibilityStream: Observable<Boolean>
        get() = visibilitySubject

    companion object {
        object Default

        object Value
    }

    /**
     * @return Layout with empty values
     */
    @VisibleForTesting
    fun createPlaceholderLayout() = createLayout(
        awayCompetitor = createEmptyCompetitorLayout(),
        homeCompetitor = createEmptyCompetitorLayout(),
        scoreExplanation = null,
        text = "vs",
    )

    /**
     * Generates a layout based in the sport event.
     *
     * @param sportEvent Sport event
     * @return Layout
     */
    @VisibleForTesting
    fun buildLayout(sportEvent: SportEventSoccer) = createLayout(
        awayCompetitor = createCompetitorLayout(sportEvent.awayTeam),
        homeCompetitor = createCompetitorLayout(sportEvent.homeTeam),
        scoreExplanation = sportEvent.score?.scoreExplanation,
        text = getScoreExplanation(sportEvent),
    )

    /**
     * @param scoreExplanation Explanation of the score.
     * @return True if there is a score to explain; Otherwise, false
     */
    @VisibleForTesting
    fun hasScoreExplanation(scoreExplanation: String?) = !scoreExplanation.isNullOrBlank()

    /**
     * Generate the score to show where there is a match in progress
     * or done. Otherwise "vs" will be displayed.
     *
     * @param sportEvent Sport event
     * @return The score or "vs" if the game has not started yet.
     */
    @VisibleForTesting
    fun getScoreExplanation(sportEvent: SportEventSoccer) =
        when {
            // "vs" only before kick-off. Once live or finished the text is the formatted score,
            // which can be null when score data is missing, and that clears the text view.
            !sportEvent.isLive && !sportEvent.isFinished -> "vs"
            else -> formatScore(sportEvent.score)
        }

    /**
     * @param score Score of the game
     * @return Away and home team score.
     */
    @VisibleForTesting
    fun formatScore(score: Score?): String? {

        // A missing score yields null text, not "vs", for live or finished events.
        if (score == null) {
            return null
        }

        val home = getHomeScore(score)
        val away = getAwayScore(score)

        // Both sides must be present, so a partial score never renders as something like "2 :
        // null".
        return if (home == null || away == null) {
            null
        } else {
            "$away : $home"
        }
    }

    /**
     * @param score Score of the game
     * @return The away team score. Penalties score if available.
     */
    @VisibleForTesting
    fun getAwayScore(score: Score) =
        if (score.hasPenalties) {
            score.awayPenalties
        } else {
            score.awayBeforePenalties
        }

    /**
     * @param score Score of the game
     * @return The home team score. Penalties score if available.
     */
    @VisibleForTesting
    fun getHomeScore(score: Score) =
        if (score.hasPenalties) {
            score.homePenalties
        } else {
            score.homeBeforePenalties
        }

    /**
     * Generate the layout of a competitor with their image and name.
     *
     * @param team Team of the game
     * @return A competitor layout
     */
    @VisibleForTesting
    fun createCompetitorLayout(team: Team) =
        SportLiveEventLargeSoccerView.Layout.CompetitorLayout(
            getLogoImageSource(team),
            getTeamName(team)
        )

    /**
     * Generate an empty competitor layout. Useful during initialization until the layout is set.
     */
    @VisibleForTesting
    fun createEmptyCompetitorLayout() =
        SportLiveEventLargeSoccerView.Layout.CompetitorLayout(null, "")

    /**
     * Extract the team name from a team.
     *
     * @param team Team of the game
     * @return Name of the team
     */
    @VisibleForTesting
    fun getTeamName(team: Team) = team.name

    /**
     * Extract the image from the team logo path.
     *
     * @param team Team of the game
     * @return Image for the team logo.
     */
    @VisibleForTesting
    fun getLogoImageSource(team: Team) =
        team.logoPath?.toLinkOrNull()?.toImageSource()

    /**
     * Create a layout for the football result.
     * Determine if there is a result to explain.
     *
     * @param awayCompetitor Layout for the competitor on the away team
     * @param homeCompetitor Layout for the competitor on the home team
     * @param scoreExplanation Explanation of the score.
     * @param text Away and home team score. "vs" if the game has not started yet.
     * @return Layout
     */
    @VisibleForTesting
    fun createLayout(
        awayCompetitor: SportLiveEventLargeSoccerView.Layout.CompetitorLayout,
        homeCompetitor: SportLiveEventLargeSoccerView.Layout.CompetitorLayout,
        scoreExplanation: String?,
        text: String?,
    ) = SportLiveEventLargeSoccerView.Layout(
        awayCompetitor = awayCompetitor,
        homeCompetitor = homeCompetitor,
        isScoreExplanationVisible = hasScoreExplanation(scoreExplanation),
        scoreExplanation = scoreExplanation,
        text = text,
    )
}
