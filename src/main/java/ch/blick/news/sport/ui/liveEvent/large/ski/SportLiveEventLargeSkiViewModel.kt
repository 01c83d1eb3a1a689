/*
 * Turns ski sport events into the Layout objects that SportLiveEventLargeSkiView draws, and
 * exposes them with a visibility flag as Observables backed by BehaviorSubjects. bindEvent chooses
 * a stage layout for events with nothing to rank yet, and otherwise a racer list built from the
 * first result info with separators between racers. Both subjects replay their latest value, so a
 * view that subscribes late still gets the current state; before any event it sees visible and an
 * empty racer list.
 */
package ch.blick.news.sport.ui.liveEvent.large.ski

import androidx.annotation.VisibleForTesting
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventSki
import ch.blick.news.sport.domain.extensions.getFirstResultInfo
import ch.blick.news.sport.domain.extensions.hasNoResults
import ch.blick.news.sport.domain.extensions.isCancelled
import ch.blick.news.sport.domain.extensions.isPending
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class SportLiveEventLargeSkiViewModel : SportLiveEventLargeViewModel {

    /**
     * Created lazily on first access, starting as visible.
     */
    private val visibilitySubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(true) }
    /**
     * Starts as an empty RacersLayout, so the view draws an empty racer list until an event is
     * bound.
     */
    private val layoutSubject: BehaviorSubject<SportLiveEventLargeSkiView.Layout> by lazy {
        BehaviorSubject.createDefault(createEmptyLayout())
    }

    val visibility: Observable<Boolean>
        get() = visibilitySubject
    val layouts: Observable<SportLiveEventLargeSkiView.Layout>
        get() = layoutSubject

    private fun createEmptyLayout(): SportLiveEventLargeSkiView.Layout =
        SportLiveEventLargeSkiView.RacersLayout(emptyList())

    override fun release() {
        // Only visibility changes; the layout subject keeps its last value and neither subject
        // completes.
        visibilitySubject.onNext(false)
    }

    override fun bindEvent(sportEvent: SportEvent) {
        // A non-ski event is logged and ignored, and the previous layout stays shown.
        if (sportEvent !is SportEventSki) {
            Timber.w("Unable to set the sport event because it is not SKI type: $sportEvent")
            return
        }

        val layout = toLayout(sportEvent)
        layoutSubject.onNext(layout)
    }

    private fun toLayout(sportEvent: SportEventSki): SportLiveEventLargeSkiView.Layout {
        return when {
            isStageEvent(sportEvent) -> createStageLayout(sportEvent)
            else -> createRacersLayout(sportEvent)
        }
    }

    // Pending events, and cancelled or live events without results, show the stage instead of the racers.
    @VisibleForTesting
    fun isStageEvent(sportEvent: SportEventSki): Boolean {
        // && binds tighter than ||, so a pending event shows the stage even when it has results.
        return sportEvent.isPending()
                || (sportEvent.isCancelled() || sportEvent.isLive)
                && sportEvent.hasNoResults()
    }

    private fun createRacersLayout(sportEvent: SportEventSki): SportLiveEventLargeSkiView.Layout {
        // Null racers count as empty, which gives a RacersLayout with no items.
        val racers: List<SportEventSki.Result.ResultInfo.Racer> = getRacers(sportEvent).orEmpty()
        val items = mutableListOf<SportLiveEventLargeSkiView.RacersLayout.Item>()
        racers.mapIndexed { index, racer ->
            items.add(createRacerLayout(index, racer))
            // Separators go only between racers: 3 racers give racer, separator, racer, separator,
            // racer.
            if (index < racers.lastIndex) {
                items.add(createSeparator())
            }
        }
        return SportLiveEventLargeSkiView.RacersLayout(items)
    }

    private fun createSeparator() = SportLiveEventLargeSkiView.RacersLayout.Separator

    @VisibleForTesting
    fun createRacerLayout(index: Int, racer: SportEventSki.Result.ResultInfo.Racer): SportLiveEventLargeSkiView.RacersLayout.Racer {
        val rankText = getRankText(index, racer)
        return SportLiveEventLargeSkiView.RacersLayout.Racer(
            fullName = racer.name,
            position = rankText,
            time = getRacerSubtitle(index, racer)
        )
    }

    @VisibleForTesting
    fun getRacerSubtitle(index: Int, racer: SportEventSki.Result.ResultInfo.Racer): String = if (index == 0) {
        racer.time
    } else {
        racer.gap
    }

    /**
     * The elvis applies to the whole index.inc().toString() chain, so a racer at index 2 with null
     * position gets "3", while a non-null position wins regardless of index.
     */
    private fun getRankText(index: Int, racer: SportEventSki.Result.ResultInfo.Racer) = racer.position ?: index
        .inc()
        .toString()

    private fun getRacers(sportEvent: SportEventSki): List<SportEventSki.Result.ResultInfo.Racer>? {
        // Only the first result info is used, and null if there is none.
        return sportEvent.getFirstResultInfo()?.racers
    }

    /**
     * The event name becomes the title and typeName's value becomes the subtitle.
     */
    @VisibleForTesting
    fun createStageLayout(sportEvent: SportEventSki) = SportLiveEventLargeSkiView.StageLayout(
        raceName = sportEvent.name,
        type = sportEvent.typeName.value
    )

    companion object {
        object Default
    }
}
