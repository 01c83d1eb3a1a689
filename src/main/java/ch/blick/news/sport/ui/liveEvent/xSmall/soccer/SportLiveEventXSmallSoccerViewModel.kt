/*
 * Turns a SportEventSoccer into the Layout state shown by SportLiveEventXSmallSoccerView and
 * exposes it, with a visibility flag, as replaying streams. Both BehaviorSubjects are built lazily
 * on first access and start as visible and as a default layout with text "vs" and no logos.
 * bindEvent ignores non-soccer events with a warning and otherwise pushes a freshly built Layout.
 * release pushes false, so a subscribed view hides its container. createLayout gathers the logo
 * sources, the score explanation and its visibility, and the display text from the helper
 * functions.
 */
package ch.blick.news.sport.ui.liveEvent.xSmall.soccer

import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventSoccer
import ch.blick.news.sport.ui.liveEvent.xSmall.SportLiveEventXSmallViewModel
import ch.blick.news.sport.ui.liveEvent.xSmall.soccer.SportLiveEventXSmallSoccerView.Layout
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.jetbrains.annotations.VisibleForTesting
import timber.log.Timber

class SportLiveEventXSmallSoccerViewModel : SportLiveEventXSmallViewModel {

    private val visibleSubject: Lazy<BehaviorSubject<Boolean>> =
        lazy { BehaviorSubject.createDefault(true) }
    private val layoutSubject: Lazy<BehaviorSubject<Layout>> =
        lazy { BehaviorSubject.createDefault(createDefaultLayout()) }

    val visibilityObservable: Observable<Boolean> get() = visibleSubject.value
    val layoutObservable: Observable<Layout> get() = layoutSubject.value

    override fun bindEvent(sportEvent: SportEvent) {
        if (sportEvent !is SportEventSoccer) {
            Timber.w("Unable to set the sport event because it is not SOCCER type: $sportEvent")
            return
        }

        // Layouts are not compared before emitting, so binding the same event twice emits an equal
        // Layout again and the view reloads the logos.
        layoutSubject.value.onNext(createLayout(sportEvent))
    }

    override fun release() {
        // Only visibility changes here. The last layout stays in its subject and would be replayed
        // to any new subscriber.
        visibleSubject.value.onNext(false)
    }

    @VisibleForTesting
    fun createLayout(sportEvent: SportEventSoccer): Layout {
        val scoreExplanation = getScoreExplanation(sportEvent.score)
        return Layout(
            awayCompetitorLogoImageSource = getLogoImageSource(sportEvent.awayTeam),
            homeCompetitorLogoImageSource = getLogoImageSource(sportEvent.homeTeam),
            isScoreExplanationVisible = isScoreExplanationVisible(scoreExplanation),
            scoreExplanation = scoreExplanation,
            text = getDisplayText(sportEvent)
        )
    }

    @VisibleForTesting
    fun createDefaultLayout(): Layout {
        return Layout(
            awayCompetitorLogoImageSource = null,
            homeCompetitorLogoImageSource = null,
            isScoreExplanationVisible = isScoreExplanationVisible(null),
            scoreExplanation = null,
            text = "vs"
        )
    }

    @VisibleForTesting
    fun getLogoImageSource(team: SportEventSoccer.Team): ImageSource? =
        team.logoPath?.toLinkOrNull()?.toImageSource()

    private fun getScoreExplanation(score: SportEventSoccer.Score?): String? = score?.scoreExplanation

    /**
     * When hasPenalties is set, the penalty field is used instead of the before-penalties one, and
     * either field may be null.
     */
    @VisibleForTesting
    fun getHomeScore(score: SportEventSoccer.Score): Int? =
        if (score.hasPenalties) score.homePenalties else score.homeBeforePenalties

    @VisibleForTesting
    fun getAwayScore(score: SportEventSoccer.Score): Int? =
        if (score.hasPenalties) score.awayPenalties else score.awayBeforePenalties

    @VisibleForTesting
    fun getScoreText(score: SportEventSoccer.Score?): String? {
        if (score == null) {
            return null
        }
        val homeScore = getHomeScore(score)
        val awayScore = getAwayScore(score)
        // Both sides are required. For example, away 2 and home 1 give "2 : 1", with the away
        // score first, while a null on either side gives null.
        if (homeScore != null && awayScore != null) {
            return "$awayScore : $homeScore"
        }
        return null
    }

    // Shows the score only once the event has started; otherwise a plain "vs"
    @VisibleForTesting
    fun getDisplayText(sportEvent: SportEventSoccer): String? {
        // A live or finished event whose score is missing or partial therefore gets null text
        // rather than "vs".
        if (!sportEvent.isLive && !sportEvent.isFinished) {
            return "vs"
        }
        return getScoreText(sportEvent.score)
    }

    /**
     * Null, empty and whitespace-only explanations such as "  " all hide the explanation, so the
     * default layout starts with it hidden.
     */
    @VisibleForTesting
    fun isScoreExplanationVisible(scoreExplanation: String?): Boolean = !scoreExplanation.isNullOrBlank()

    companion object {
        object Default

        object Value
    }
}
