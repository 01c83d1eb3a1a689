/*
 * Holds the schedule widget's state in three BehaviorSubjects, each created on first use, so a
 * view that subscribes later still gets the latest value. Loading starts as true and the layout
 * starts hidden with no rounds, while the selected round has no initial value. Other code feeds
 * data through updateRounds, updateSelectedRound and the loading toggles. A user pick goes through
 * selectRound, which also sends a RoundSelected event to the shared widget event subject.
 */
package ch.blick.news.widgets.widgets.sport.entitySchedule

import ch.blick.news.widgets.domain.entity.sport.SportEntityScheduleModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class SportEntityScheduleViewModel(
        override val model: SportEntityScheduleModel,
        private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {
    private val loadingSubject = lazy { BehaviorSubject.createDefault(true) }
    private val roundsLayoutSubject = lazy { BehaviorSubject.createDefault(createHiddenLayout()) }
    private val selectedRoundSubject  = lazy { BehaviorSubject.create<SportEntityScheduleView.RoundsLayout.Round>() }

    val entity: SportEntityScheduleModel.Entity
        get() = model.entity

    fun observeRoundsLayout(): Observable<SportEntityScheduleView.RoundsLayout> = roundsLayoutSubject.value

    /**
     * Uses data class equality, so a round with the same id and name is not sent twice in a row.
     */
    fun observeSelectedRound(): Observable<SportEntityScheduleView.RoundsLayout.Round> = selectedRoundSubject.value.distinctUntilChanged()

    fun observeLoading(): Observable<Boolean> = loadingSubject.value.distinctUntilChanged()


    fun selectRound(round: SportEntityScheduleView.RoundsLayout.Round) {
        // Null before any selection, so the first pick always passes the check.
        val currentSelectedRound = selectedRoundSubject.value.value
        // Only ids are compared: picking round id "3" named "B" while id "3" named "A" is selected
        // changes nothing and sends no event.
        if (currentSelectedRound?.id != round.id) {
            selectedRoundSubject.value.onNext(round)
            val roundSelectedEvent = SportEntityScheduleEvent.RoundSelected(roundId = round.id, viewModel = this)
            widgetEventSubject.onNext(roundSelectedEvent)
        }
    }

    fun updateRounds(rounds: List<SportEntityScheduleView.RoundsLayout.Round>) {
        val layout = createVisibleLayout(rounds = rounds)
        roundsLayoutSubject.value.onNext(layout)
    }

    fun updateSelectedRound(round: SportEntityScheduleView.RoundsLayout.Round) {
        // Unlike selectRound, this sends no RoundSelected event and skips the id check.
        selectedRoundSubject.value.onNext(round)
    }

    fun hideLoading() {
        loadingSubject.value.onNext(false)
    }

    fun showLoading() {
        loadingSubject.value.onNext(true)
    }


    private fun createVisibleLayout(rounds: List<SportEntityScheduleView.RoundsLayout.Round>) = SportEntityScheduleView.RoundsLayout(isVisible = true, rounds = rounds)
    private fun createHiddenLayout() = SportEntityScheduleView.RoundsLayout(isVisible = false, rounds = emptyList())

    companion object

}
