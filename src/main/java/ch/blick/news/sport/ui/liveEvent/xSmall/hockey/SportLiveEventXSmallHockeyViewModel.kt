/*
 * Turns hockey sport events into Layout values for the extra-small hockey view and exposes them,
 * together with a visibility flag, as replaying BehaviorSubject streams. Both subjects start with
 * defaults, a placeholder layout reading "vs" and visibility true, so a view that subscribes
 * before any event still draws something. bindEvent pushes a built layout for hockey events only,
 * and release pushes false to hide the container.
 */
package ch.blick.news.sport.ui.liveEvent.xSmall.hockey

import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventHockey
import ch.blick.news.sport.ui.liveEvent.xSmall.SportLiveEventXSmallViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.jetbrains.annotations.VisibleForTesting
import timber.log.Timber

internal class SportLiveEventXSmallHockeyViewModel : SportLiveEventXSmallViewModel {
    private val visibilitySubject by lazy { BehaviorSubject.createDefault(Default.IS_VISIBLE) }
    private val layoutSubject by lazy { BehaviorSubject.createDefault(getPlaceholderLayout()) }

    override fun bindEvent(sportEvent: SportEvent) {
        // Non-hockey events are only logged, which leaves the last emitted layout in place.
        if (sportEvent is SportEventHockey) {
            val layout = buildLayout(sportEvent)
            layoutSubject.onNext(layout)
        } else {
            Timber.w("Unable to set the sport event because it is not HOCKEY type: $sportEvent")
        }
    }

    override fun release() {
        // Only emits false and does not complete the subjects, so a later bindEvent still updates
        // the layout while the container stays hidden.
        visibilitySubject.onNext(false)
    }

    val visibilityObservable: Observable<Boolean> get() = visibilitySubject

    val layoutObservable: Observable<SportLiveEventXSmallHockeyView.Layout> get() = layoutSubject

    @VisibleForTesting
    fun buildLayout(sportEvent: SportEventHockey) = with(sportEvent) {
        val scoreExplanation = score.extractScoreExplanation()

        SportLiveEventXSmallHockeyView.Layout(
            awayCompetitorLogoImageSource = awayTeam.getTeamImageSource(),
            homeCompetitorLogoImageSource = homeTeam.getTeamImageSource(),
            isScoreExplanationVisible = scoreExplanation.hasScoreExplanation(),
            scoreExplanation = scoreExplanation,
            text = getStatusText()
        )
    }

    private fun SportEventHockey.Score?.extractScoreExplanation() = this?.scoreExplanation

    @VisibleForTesting
    fun getPlaceholderLayout() =
        SportLiveEventXSmallHockeyView.Layout(
            awayCompetitorLogoImageSource = null,
            homeCompetitorLogoImageSource = null,
            isScoreExplanationVisible = null.hasScoreExplanation(),
            scoreExplanation = null,
            text = Value.VS
        )

    @VisibleForTesting
    fun SportEventHockey.Team.getTeamImageSource(): ImageSource? =
        logoPath?.toLinkOrNull()?.toImageSource()

    @VisibleForTesting
    fun SportEventHockey.getStatusText() =
        when (isLive || isFinished) {
            true -> score.formatScore()
            else -> Value.VS
        }

    @VisibleForTesting
    fun SportEventHockey.Score?.formatScore() = this?.run { "$home : $away" }

    @VisibleForTesting
    fun String?.hasScoreExplanation(): Boolean {
        return !this.isNullOrBlank()
    }

    companion object {
        object Value {
            const val VS = "vs"
        }

        object Default {
            const val IS_VISIBLE = true
        }
    }
}
