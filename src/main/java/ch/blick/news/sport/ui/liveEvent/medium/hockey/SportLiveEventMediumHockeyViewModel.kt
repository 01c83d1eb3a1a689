/*
 * Builds a display layout from a hockey sport event and publishes it, with a visibility flag,
 * through two behavior subjects that replay their latest value to each new subscriber. bindEvent
 * passes a hockey event to buildLayout, which combines per-team competitor layouts, a status text
 * and a score explanation through createLayout, then emits the result. Before any event is bound,
 * subscribers receive a default layout with empty competitors and "vs". release only emits false
 * for visibility and leaves both streams open.
 */
package ch.blick.news.sport.ui.liveEvent.medium.hockey

import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventHockey
import ch.blick.news.sport.ui.liveEvent.medium.SportLiveEventMediumViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.jetbrains.annotations.VisibleForTesting
import timber.log.Timber

internal class SportLiveEventMediumHockeyViewModel : SportLiveEventMediumViewModel {

    /**
     * Starts as true, so a view that subscribes before release shows its content.
     */
    private val visibilitySubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(true) }

    /**
     * Created lazily on first access and seeded with defaultLayout(), so a subscriber gets a
     * placeholder layout before bindEvent runs.
     */
    private val layoutSubject: BehaviorSubject<SportLiveEventMediumHockeyView.Layout> by lazy {
        BehaviorSubject.createDefault(defaultLayout())
    }

    val visibilityObservable: Observable<Boolean>
        get() = visibilitySubject

    val layoutObservable: Observable<SportLiveEventMediumHockeyView.Layout>
        get() = layoutSubject

    /**
     * Hides the view without completing the subjects, so later bindEvent calls still reach
     * subscribers.
     */
    override fun release() {
        visibilitySubject.onNext(false)
    }

    override fun bindEvent(sportEvent: SportEvent) {
        // Other sport types are logged and ignored, and the last emitted layout stays in place.
        if (sportEvent !is SportEventHockey) {
            Timber.w("Unable to set the sport event because it is not HOCKEY type: $sportEvent")
            return
        }
        val layout = buildLayout(sportEvent)
        layoutSubject.onNext(layout)
    }

    // region Utils

    @VisibleForTesting
    internal fun emptyCompetitorLayout() = SportLiveEventMediumHockeyView.Layout.CompetitorLayout(logoImageSource = null, name = "")

    @VisibleForTesting
    internal fun createLayout(
        awayCompetitor: SportLiveEventMediumHockeyView.Layout.CompetitorLayout,
        homeCompetitor: SportLiveEventMediumHockeyView.Layout.CompetitorLayout,
        scoreExplanation: String?,
        text: String?
    ) = SportLiveEventMediumHockeyView.Layout(
        awayCompetitor,
        homeCompetitor,
        hasScoreExplanation(scoreExplanation),
        scoreExplanation,
        text
    )

    @VisibleForTesting
    internal fun defaultLayout() = createLayout(
        awayCompetitor = emptyCompetitorLayout(),
        homeCompetitor = emptyCompetitorLayout(),
        scoreExplanation = null,
        text = "vs"
    )

    @VisibleForTesting
    internal fun getTeamName(team: SportEventHockey.Team): String {
        return team.name
    }

    @VisibleForTesting
    internal fun formatScore(score: SportEventHockey.Score?): String? {
        // The home score comes first: home 3 and away 2 give "3:2". A null score gives null.
        return score?.let { "${it.home}:${it.away}" }
    }

    @VisibleForTesting
    internal fun getTeamLogo(team: SportEventHockey.Team): ImageSource? {
        return team.logoPath?.toLinkOrNull()?.toImageSource()
    }

    @VisibleForTesting
    internal fun getStatusText(sportEvent: SportEventHockey): String? {
        // Live or finished events show the score, which is null when the event has no score. Any
        // other state shows "vs".
        return if (sportEvent.isLive || sportEvent.isFinished) {
            formatScore(sportEvent.score)
        } else {
            "vs"
        }
    }

    @VisibleForTesting
    internal fun hasScoreExplanation(scoreExplanation: String?): Boolean {
        // Null, empty and whitespace-only text such as " " all count as having no explanation.
        return !scoreExplanation.isNullOrBlank()
    }

    @VisibleForTesting
    internal fun createCompetitorLayout(team: SportEventHockey.Team) =
        SportLiveEventMediumHockeyView.Layout.CompetitorLayout(getTeamLogo(team), getTeamName(team))

    @VisibleForTesting
    internal fun buildLayout(sportEvent: SportEventHockey) = createLayout(
        createCompetitorLayout(sportEvent.awayTeam),
        createCompetitorLayout(sportEvent.homeTeam),
        scoreExplanation = scoreSummary(sportEvent.score),
        text = getStatusText(sportEvent)
    )

    private fun scoreSummary(score: SportEventHockey.Score?): String? {
        return score?.scoreExplanation
    }

    companion object {
        object Default

        object Value
    }
}
