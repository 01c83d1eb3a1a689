/*
 * Turns a hockey sport event into display Layout values and exposes them, with a visibility flag,
 * as BehaviorSubject-backed streams. Because of that, a new subscriber immediately gets the latest
 * values. Until an event is bound, the layout is a placeholder with no logos, the text "vs" and a
 * hidden explanation. Binding a hockey event replaces it, while other sport types are logged and
 * ignored. Release only emits false on visibility. Neither subject is completed, so later
 * bindEvent calls still emit layouts.
 */
package ch.blick.news.sport.ui.liveEvent.small.hockey

import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventHockey
import ch.blick.news.sport.ui.liveEvent.small.SportLiveEventSmallViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.jetbrains.annotations.VisibleForTesting
import timber.log.Timber

class SportLiveEventSmallHockeyViewModel : SportLiveEventSmallViewModel {

  /**
   * Defaults to true, so the card is visible as soon as a view subscribes.
   */
  private val visibilitySubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(true) }
  /**
   * Seeded with the placeholder, so a view bound before any event still gets one layout.
   */
  private val layoutSubject: BehaviorSubject<SportLiveEventSmallHockeyView.Layout> by lazy { BehaviorSubject.createDefault(createPlaceholderLayout()) }

  val visibilityObservable: Observable<Boolean>
    get() = visibilitySubject

  val layoutObservable: Observable<SportLiveEventSmallHockeyView.Layout>
    get() = layoutSubject

  override fun bindEvent(sportEvent: SportEvent) {
    // A non-hockey event leaves the last emitted layout in place.
    if (sportEvent !is SportEventHockey) {
      Timber.w("Unable to set the sport event because it is not HOCKEY type: $sportEvent")
      return
    }

    val layout = createLayout(sportEvent)
    layoutSubject.onNext(layout)
  }

  override fun release() = visibilitySubject.onNext(false)

  @VisibleForTesting
  fun createLayout(sportEvent: SportEventHockey): SportLiveEventSmallHockeyView.Layout {
    val scoreExplanation = extractScoreExplanation(sportEvent.score)
    return SportLiveEventSmallHockeyView.Layout(
      awayCompetitorLogoImageSource = getTeamLogoSource(sportEvent.awayTeam),
      homeCompetitorLogoImageSource = getTeamLogoSource(sportEvent.homeTeam),
      isScoreExplanationVisible = hasScoreExplanation(scoreExplanation),
      scoreExplanation = scoreExplanation,
      text = getScoreLabel(sportEvent)
    )
  }

  @VisibleForTesting
  fun createPlaceholderLayout(): SportLiveEventSmallHockeyView.Layout {
    return SportLiveEventSmallHockeyView.Layout(
      homeCompetitorLogoImageSource = null,
      awayCompetitorLogoImageSource = null,
      text = "vs",
      scoreExplanation = null,
      isScoreExplanationVisible = hasScoreExplanation(null),
    )
  }

  private fun extractScoreExplanation(score: SportEventHockey.Score?): String? {
    return score?.scoreExplanation
  }

  @VisibleForTesting
  fun hasScoreExplanation(scoreExplanation: String?) = !scoreExplanation.isNullOrBlank()

  @VisibleForTesting
  fun getTeamLogoSource(team: SportEventHockey.Team): ImageSource? = team.logoPath?.toLinkOrNull()?.toImageSource()

  @VisibleForTesting
  fun getScoreLabel(sportEvent: SportEventHockey) = when {
    // Live or finished events show the score, e.g. home 3, away 2 gives "3 : 2". A live event with
    // no score gives null text. Scheduled events fall back to "vs", matching the placeholder.
    sportEvent.isLive || sportEvent.isFinished -> formatScore(sportEvent.score)
    else -> "vs"
  }

  @VisibleForTesting
  fun formatScore(score: SportEventHockey.Score?): String? = if (score == null) null else "${score.home} : ${score.away}"

  companion object {
    object Default

    object Value
  }
}
