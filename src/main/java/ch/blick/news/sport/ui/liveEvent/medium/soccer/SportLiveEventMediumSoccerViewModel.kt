/*
 * Turns a soccer SportEvent into a Layout for the medium live-event view and exposes it through
 * RxJava BehaviorSubjects. bindEvent builds a Layout with buildLayout, which combines two
 * competitor layouts, a score text and an optional score explanation, then pushes it to
 * layoutSubject. release pushes false to the visibility stream. Both subjects replay their latest
 * value, so a subscriber to layoutStream or observeVisibility gets the current state at once,
 * starting from defaultLayout and true.
 */
package ch.blick.news.sport.ui.liveEvent.medium.soccer

import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventSoccer
import ch.blick.news.sport.domain.entity.event.SportEventSoccer.Score
import ch.blick.news.sport.domain.entity.event.SportEventSoccer.Team
import ch.blick.news.sport.ui.liveEvent.medium.SportLiveEventMediumViewModel
import ch.blick.news.sport.ui.liveEvent.medium.soccer.SportLiveEventMediumSoccerView.Layout
import ch.blick.news.sport.ui.liveEvent.medium.soccer.SportLiveEventMediumSoccerView.Layout.CompetitorLayout
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.jetbrains.annotations.VisibleForTesting
import timber.log.Timber

class SportLiveEventMediumSoccerViewModel : SportLiveEventMediumViewModel {

    /**
     * Starts as true, and the shown code only ever sets it to false, in release.
     */
    private val visibleSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(true) }

    /**
     * Created on first access, which is when defaultLayout runs. Subscribers that connect before
     * any soccer event is bound receive that default.
     */
    private val layoutSubject: BehaviorSubject<Layout> by lazy { BehaviorSubject.createDefault(defaultLayout()) }

    override fun bindEvent(sportEvent: SportEvent) {
        // Events of any other sport are logged and dropped, so the previous layout stays in place.
        if (sportEvent !is SportEventSoccer) {
            Timber.w("Unable to set the sport event because it is not SOCCER type: $sportEvent")
            return
        }
        val newLayout = buildLayout(sportEvent)
        layoutSubject.onNext(newLayout)
    }

    override fun release() {
        visibleSubject.onNext(false)
    }

    fun observeVisibility(): Observable<Boolean> {
        return visibleSubject
    }

    fun layoutStream(): Observable<Layout> {
        return layoutSubject
    }

    @VisibleForTesting
    fun emptyCompetitorLayout(): CompetitorLayout =
        CompetitorLayout(
            name = "",
            logoImageSource = null,
        )

    @VisibleForTesting
    fun createLayout(
        awayCompetitor: CompetitorLayout,
        homeCompetitor: CompetitorLayout,
        scoreExplanation: String?,
        text: String?,
    ): Layout =
        Layout(
            awayCompetitor = awayCompetitor,
            homeCompetitor = homeCompetitor,
            isScoreExplanationVisible = hasScoreExplanation(scoreExplanation),
            scoreExplanation = scoreExplanation,
            text = text,
        )

    @VisibleForTesting
    fun defaultLayout(): Layout =
        createLayout(
            awayCompetitor = emptyCompetitorLayout(),
            homeCompetitor = emptyCompetitorLayout(),
            scoreExplanation = null,
            text = "vs"
        )

    /**
     * Returns the away side. It uses the shootout values when hasPenalties is set and the score
     * before penalties otherwise. formatScore prints this value second.
     */
    @VisibleForTesting
    fun getPrimaryScore(score: Score): Int? =
        if (score.hasPenalties) {
            score.awayPenalties
        } else {
            score.awayBeforePenalties
        }

    /**
     * Home counterpart of getPrimaryScore, with the same penalty rule. formatScore prints this
     * value first.
     */
    @VisibleForTesting
    fun getSecondaryScore(score: Score): Int? =
        if (score.hasPenalties) {
            score.homePenalties
        } else {
            score.homeBeforePenalties
        }

    private fun getScoreExplanation(score: Score?): String? =
        score?.scoreExplanation

    /**
     * Each step may yield null. A missing logoPath, or a path that toLinkOrNull rejects, gives no
     * image.
     */
    @VisibleForTesting
    fun getTeamImage(team: Team): ImageSource? =
        team.logoPath?.toLinkOrNull()?.toImageSource()

    @VisibleForTesting
    fun getTeamName(team: Team): String =
        team.name

    @VisibleForTesting
    fun formatScore(score: Score?): String? {
        if (score == null) return null
        val primaryScore = getPrimaryScore(score)
        val secondaryScore = getSecondaryScore(score)

        // Both sides must be non-null. For example, home 2 and away 1 yield "2:1", while a missing
        // away value yields null rather than a partial string.
        val scoreValid = primaryScore != null && secondaryScore != null
        return if (!scoreValid) {
            null
        } else {
            "$secondaryScore:$primaryScore"
        }
    }

    @VisibleForTesting
    fun getScoreText(sportEvent: SportEventSoccer): String? {
        // Only live or finished matches show a score, and that score can still be null if
        // formatScore rejects it. Upcoming matches show "vs", as defaultLayout does.
        val hasScore = sportEvent.isLive || sportEvent.isFinished

        return if (hasScore) {
            formatScore(sportEvent.score)

        } else {
            "vs"
        }
    }

    @VisibleForTesting
    fun hasScoreExplanation(scoreExplanation: String?): Boolean {
        // Null, empty and whitespace-only texts all count as absent, so createLayout hides the
        // explanation for them.
        return !scoreExplanation.isNullOrBlank()
    }

    @VisibleForTesting
    fun createCompetitorLayout(team: Team): CompetitorLayout =
        CompetitorLayout(
            logoImageSource = getTeamImage(team),
            name = getTeamName(team)
        )

    /**
     * The score explanation comes straight from the score. It does not depend on the live or
     * finished check that decides the score text.
     */
    @VisibleForTesting
    fun buildLayout(sportEvent: SportEventSoccer): Layout =
        createLayout(
            awayCompetitor = createCompetitorLayout(team = sportEvent.awayTeam),
            homeCompetitor = createCompetitorLayout(team = sportEvent.homeTeam),
            scoreExplanation = getScoreExplanation(score = sportEvent.score),
            text = getScoreText(sportEvent),
        )

    companion object {
        object Default

        object Value
    }
}
