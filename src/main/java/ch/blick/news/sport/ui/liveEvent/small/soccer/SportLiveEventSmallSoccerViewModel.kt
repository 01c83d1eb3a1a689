/*
 * Turns a SportEvent into the Layout shown by the small soccer view and publishes it, plus a
 * visibility flag, through BehaviorSubjects. New subscribers get the latest value at once:
 * visibility starts true and the layout starts as a placeholder with no logos and the text "vs".
 * bindEvent accepts only SportEventSoccer and otherwise keeps the previous layout. Score text
 * depends on state: live or finished events show "home : away", using penalty counts when
 * penalties exist, and other events show "vs".
 */
package ch.blick.news.sport.ui.liveEvent.small.soccer

import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventSoccer
import ch.blick.news.sport.ui.liveEvent.small.SportLiveEventSmallViewModel

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import org.jetbrains.annotations.VisibleForTesting

import timber.log.Timber

class SportLiveEventSmallSoccerViewModel : SportLiveEventSmallViewModel {
    val visibilityObservable: Observable<Boolean>
        get() = visibilitySubject

    /**
     * Lazy so the subject exists only once a stream or release touches it; the default makes the
     * card visible until release.
     */
    private val visibilitySubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(true) }

    private val layoutSubject: BehaviorSubject<SportLiveEventSmallSoccerView.Layout> by lazy {
        // The placeholder is built on first access to layoutSubject, so a subscriber bound before
        // any event still gets a complete layout.
        BehaviorSubject.createDefault(createPlaceholderLayout())
    }

    val layoutObservable: Observable<SportLiveEventSmallSoccerView.Layout>
        get() = layoutSubject

    override fun release() {
        // Only emits false; neither subject is completed, so a later bindEvent still publishes
        // layouts.
        visibilitySubject.onNext(false)
    }

    override fun bindEvent(sportEvent: SportEvent) {
        // Wrong sport types are logged and dropped rather than thrown, leaving the last emitted
        // layout on screen.
        if (sportEvent !is SportEventSoccer) {
            Timber.e("Unable to set the sport event because it is not SOCCER type: $sportEvent")
            return
        }

        val layout = createLayout(sportEvent)
        layoutSubject.onNext(layout)
    }

    @VisibleForTesting
    fun getAwayScoreValue(score: SportEventSoccer.Score): Int? {
        // With penalties the shootout count replaces the regular score, e.g. awayPenalties 4 gives
        // 4 whatever awayBeforePenalties holds.
        return if (score.hasPenalties) {
            score.awayPenalties
        } else {
            score.awayBeforePenalties
        }
    }

    @VisibleForTesting
    fun getTeamImageSource(team: SportEventSoccer.Team): ImageSource? {
        // Null when the team has no logoPath or when toLinkOrNull yields null.
        return team.logoPath
            ?.toLinkOrNull()
            ?.toImageSource()
    }

    @VisibleForTesting
    fun getHomeScoreValue(score: SportEventSoccer.Score): Int? {
        return if (score.hasPenalties) {
            score.homePenalties
        } else {
            score.homeBeforePenalties
        }
    }

    private fun getScoreText(score: SportEventSoccer.Score?): String? {
        return score?.scoreExplanation
    }

    @VisibleForTesting
    fun formatScore(score: SportEventSoccer.Score?): String? {
        if (score == null) {
            return null
        }
        val awayScore = getAwayScoreValue(score)
        val homeScore = getHomeScoreValue(score)
        return when {
            // Example: homeScore 2 and awayScore 1 give "2 : 1"; if either side is null, no
            // partial score is shown and the result is null.
            awayScore != null && homeScore != null -> "$homeScore : $awayScore"
            else -> null
        }
    }

    @VisibleForTesting
    fun getScoreDisplay(sportEvent: SportEventSoccer): String? {
        // A live or finished event without a usable score yields null text, not "vs".
        return if (sportEvent.isLive || sportEvent.isFinished) {
            formatScore(sportEvent.score)
        } else {
            "vs"
        }
    }

    @VisibleForTesting
    fun createPlaceholderLayout(): SportLiveEventSmallSoccerView.Layout =
        SportLiveEventSmallSoccerView.Layout(
            awayCompetitorLogoImageSource = null,
            homeCompetitorLogoImageSource = null,
            isScoreExplanationVisible = hasScoreExplanation(null),
            scoreExplanation = null,
            text = "vs"
        )

    @VisibleForTesting
    fun hasScoreExplanation(scoreExplanation: String?): Boolean {
        // Blank strings such as "  " count as absent, so the explanation view is hidden for them
        // as well as for null.
        return scoreExplanation.isNullOrBlank().not()
    }

    @VisibleForTesting
    fun createLayout(sportEvent: SportEventSoccer): SportLiveEventSmallSoccerView.Layout {
        // A null score gives a null explanation, which hasScoreExplanation turns into a hidden
        // explanation view.
        val scoreExplanation = getScoreText(sportEvent.score)
        return SportLiveEventSmallSoccerView.Layout(
            awayCompetitorLogoImageSource = getTeamImageSource(sportEvent.awayTeam),
            homeCompetitorLogoImageSource = getTeamImageSource(sportEvent.homeTeam),
            isScoreExplanationVisible = hasScoreExplanation(scoreExplanation),
            scoreExplanation = scoreExplanation,
            text = getScoreDisplay(sportEvent)
        )
    }

    companion object {
        object Default

        object Value
    }
}
