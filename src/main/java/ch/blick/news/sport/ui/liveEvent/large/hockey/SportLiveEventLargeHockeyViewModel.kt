/*
 * Turns a hockey SportEvent into a view Layout and publishes it through BehaviorSubjects. Because
 * these replay their latest value to each new subscriber, a view that binds after bindEvent still
 * receives the current layout. Until an event arrives, the layout stream holds a placeholder with
 * empty competitors, no score explanation and "vs". Non-hockey events are logged and ignored, and
 * release pushes false on the visibility stream so the bound view hides its container.
 */
package ch.blick.news.sport.ui.liveEvent.large.hockey

import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventHockey
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeViewModel
import ch.blick.news.sport.ui.liveEvent.large.hockey.SportLiveEventLargeHockeyView.Layout
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.jetbrains.annotations.VisibleForTesting
import timber.log.Timber

class SportLiveEventLargeHockeyViewModel : SportLiveEventLargeViewModel {

    /**
     * Starts visible; only release changes it.
     */
    private val visibilitySubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(true) }
    private val layoutSubject: BehaviorSubject<Layout> by lazy {
        BehaviorSubject.createDefault(createPlaceholderLayout())
    }

    override fun release() {
        visibilitySubject.onNext(false)
    }

    override fun bindEvent(sportEvent: SportEvent) {
        // An ignored event leaves the previously published layout in place.
        if (sportEvent !is SportEventHockey) {
            Timber.w("Unable to set the sport event because it is not HOCKEY type: $sportEvent")
            return
        }

        val layout = createLayoutFor(sportEvent)
        layoutSubject.onNext(layout)
    }

    @VisibleForTesting
    fun createLayoutFor(sportEvent: SportEventHockey): Layout {
        return createLayout(
            awayCompetitor = createCompetitorLayout(sportEvent.awayTeam),
            homeCompetitor = createCompetitorLayout(sportEvent.homeTeam),
            scoreExplanation = getScoreText(sportEvent.score),
            text = getStatusText(sportEvent),
        )
    }

    @VisibleForTesting
    fun createLayout(
        awayCompetitor: Layout.CompetitorLayout,
        homeCompetitor: Layout.CompetitorLayout,
        scoreExplanation: String?,
        text: String?
    ): Layout {
        // The visibility flag is derived here so the view can toggle the explanation without its
        // own null or blank check.
        return Layout(
            awayCompetitor = awayCompetitor,
            homeCompetitor = homeCompetitor,
            isScoreExplanationVisible = hasScoreExplanation(scoreExplanation),
            scoreExplanation = scoreExplanation,
            text = text,
        )
    }

    @VisibleForTesting
    fun createCompetitorLayout(team: SportEventHockey.Team): Layout.CompetitorLayout {
        return Layout.CompetitorLayout(
            logoImageSource = getTeamLogo(team),
            name = getTeamName(team),
        )
    }

    @VisibleForTesting
    fun createEmptyCompetitor(): Layout.CompetitorLayout {
        return Layout.CompetitorLayout(
            logoImageSource = null,
            name = "",
        )
    }

    @VisibleForTesting
    fun createPlaceholderLayout(): Layout {
        return createLayout(
            awayCompetitor = createEmptyCompetitor(),
            homeCompetitor = createEmptyCompetitor(),
            scoreExplanation = null,
            text = "vs",
        )
    }

    @VisibleForTesting
    fun hasScoreExplanation(scoreExplanation: String?): Boolean {
        // Null, "" and whitespace-only strings all count as no explanation.
        return !scoreExplanation.isNullOrBlank()
    }

    @VisibleForTesting
    fun getStatusText(sportEvent: SportEventHockey): String? {
        // A live or finished game with home 3 and away 1 yields "3 : 1"; a game that is neither
        // yields "vs". A live game with no score yields null text.
        return if (sportEvent.isLive || sportEvent.isFinished) {
            formatScore(sportEvent.score)
        } else {
            "vs"
        }
    }

    @VisibleForTesting
    fun formatScore(score: SportEventHockey.Score?): String? {
        return score?.let { "${it.home} : ${it.away}" }
    }

    @VisibleForTesting
    fun getTeamLogo(team: SportEventHockey.Team): ImageSource? {
        // Returns null when logoPath is null or cannot be turned into a link.
        return team.logoPath?.toLinkOrNull()?.toImageSource()
    }

    @VisibleForTesting
    fun getTeamName(team: SportEventHockey.Team): String {
        return team.name
    }

    private fun getScoreText(score: SportEventHockey.Score?): String? {
        return score?.scoreExplanation
    }

    /**
     * Exposed as a plain Observable so subscribers cannot push values into the subject.
     */
    val visibilityObservable: Observable<Boolean>
        get() = visibilitySubject

    val layoutObservable: Observable<Layout>
        get() = layoutSubject

    companion object {
        object Default

        object Value
    }
}
