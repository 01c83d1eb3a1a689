/*
 * Turns a SportEvent into the Layout and visibility values that the Formula 1 view observes.
 * bindEvent maps each Formula 1 event to either a stage layout (event name and race type) or a
 * racers layout. It pushes the result into a BehaviorSubject, which starts with an empty racers
 * list, so a subscriber attaching later still gets the latest layout. Events of other types are
 * only logged. release pushes false to the visibility stream instead of completing it.
 */
package ch.blick.news.sport.ui.liveEvent.large.formula1

import androidx.annotation.VisibleForTesting
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventF1
import ch.blick.news.sport.domain.extensions.getCurrentRacers
import ch.blick.news.sport.domain.extensions.isActiveStatus
import ch.blick.news.sport.domain.extensions.isQualifying
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeViewModel
import ch.blick.news.sport.ui.liveEvent.large.formula1.SportLiveEventLargeFormula1View.Layout
import ch.blick.news.sport.ui.liveEvent.large.formula1.SportLiveEventLargeFormula1View.RacersLayout
import ch.blick.news.sport.ui.liveEvent.large.formula1.SportLiveEventLargeFormula1View.StageLayout
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class SportLiveEventLargeFormula1ViewModel : SportLiveEventLargeViewModel {

    companion object {
        @Suppress("unused")
        object Default
    }

    /**
     * Both subjects are created on first access; the visibility stream starts at true.
     */
    private val visibleSubjectLazy = lazy { BehaviorSubject.createDefault(true) }
    private val layoutSubjectLazy = lazy { BehaviorSubject.createDefault(emptyLayout()) }

    override fun release() {
        visibleSubject.onNext(false)
    }

    /**
     * A non-Formula 1 event leaves the current layout unchanged.
     */
    override fun bindEvent(sportEvent: SportEvent) {
        when (sportEvent) {
            is SportEventF1 -> layoutSubject.onNext(toLayout(sportEvent))
            else -> Timber.w("Unable to set the sport event because it is not FORMULA_1 type: $sportEvent")
        }
    }

    private fun toLayout(sportEvent: SportEventF1): Layout = when {
        shouldShowStage(sportEvent) -> toStageLayout(sportEvent)
        else -> buildRacersLayout(sportEvent)
    }

    private fun emptyLayout(): Layout = RacersLayout(emptyList())

    /**
     * A null racer list counts as empty. Separators go only between consecutive racers, so three
     * racers give Racer, Separator, Racer, Separator, Racer, while zero or one racer gives no
     * separator.
     */
    private fun buildRacersLayout(sportEvent: SportEventF1): Layout {
        val racers = racersFor(sportEvent).orEmpty()
        val items = mutableListOf<RacersLayout.Item>()
        racers.forEachIndexed { index, racer ->
            items += toRacerItem(index, racer)
            if (index < racers.lastIndex) {
                items += createSeparator()
            }
        }
        return RacersLayout(items)
    }

    private fun createSeparator(): RacersLayout.Separator = RacersLayout.Separator

    private fun racerPosition(index: Int, racer: SportEventF1.Racer): String {
        // Falls back to the one-based index when the racer has no position; for example, the third
        // racer with a null position shows "3".
        return racer.position?.toString() ?: (index + 1).toString()
    }

    /**
     * Qualifying lists only getCurrentRacers, while race and sprint race use the full racers list.
     * There is no else branch, so each new Type value needs a branch here.
     */
    private fun racersFor(sportEvent: SportEventF1): List<SportEventF1.Racer>? = when (sportEvent.type) {
        SportEventF1.Type.QUALIFYING -> sportEvent.getCurrentRacers()
        SportEventF1.Type.RACE, SportEventF1.Type.SPRINT_RACE -> sportEvent.racers
    }

    @VisibleForTesting
    fun toRacerItem(index: Int, racer: SportEventF1.Racer): RacersLayout.Racer =
        RacersLayout.Racer(
            racer.name,
            racerPosition(index, racer),
            racer.time
        )

    @VisibleForTesting
    fun toStageLayout(sportEvent: SportEventF1): StageLayout =
        StageLayout(
            sportEvent.name,
            sportEvent.raceTypeName
        )

    @VisibleForTesting
    fun shouldShowStage(sportEvent: SportEventF1): Boolean {
        val active = sportEvent.isActiveStatus()
        val qualifying = sportEvent.isQualifying()
        val hasRacers = !sportEvent.getCurrentRacers().isNullOrEmpty()
        return active || (qualifying && !hasRacers)
    }

    private val visibleSubject by visibleSubjectLazy
    private val layoutSubject by layoutSubjectLazy

    val visible: Observable<Boolean> get() = visibleSubject
    val layouts: Observable<Layout> get() = layoutSubject

}
