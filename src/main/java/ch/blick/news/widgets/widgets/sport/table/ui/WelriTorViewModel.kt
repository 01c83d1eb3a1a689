/*
 * Keeps the row view models of a sport table widget and turns their clicks into widget events.
 * updateStandings either updates the existing rows in place or builds a fresh list through the
 * factory and publishes it on a BehaviorSubject that starts empty and that WelriTorView observes.
 * Every newly built row has its event stream bound, so sponsor and team clicks reach the shared
 * widgetEventSubject as WelriTorEvents carrying this view model.
 */
package ch.blick.news.widgets.widgets.sport.table.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.addTo
import ch.blick.news.sport.domain.entity.standing.SportStandings
import ch.blick.news.widgets.domain.entity.sport.WelriTorModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.table.blu.factory.WelriTorStandingViewModelFactory
import ch.blick.news.widgets.widgets.sport.table.ui.standing.WelriTorStandingViewModel
import ch.blick.news.widgets.widgets.sport.table.ui.standing.WelriTorStandingViewModelEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class WelriTorViewModel(
    override val model: WelriTorModel,
    private val welriTorStandingViewModelFactory: WelriTorStandingViewModelFactory,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {
    private val standingsSubject: BehaviorSubject<List<WelriTorStandingViewModel>> by lazy { createStandingsSubject() }
    private val disposables = CompositeDisposable()
    /**
     * The subject's value is nullable from Java, so orEmpty yields an empty list rather than null.
     */
    private val currentStandings get() = standingsSubject.value.orEmpty()

    private fun createStandingsSubject() = BehaviorSubject.createDefault(emptyList<WelriTorStandingViewModel>())
    fun observeStandings(): Observable<List<WelriTorStandingViewModel>> = standingsSubject

    override fun refresh() {
        disposables.dispose()
    }

    fun updateStandings(standings: SportStandings) {
        // Equal counts reuse the rows: 10 shown and 10 received updates each in place without
        // emitting, while the initial empty list and 10 received builds 10 new view models. Two
        // empty lists also match, so nothing happens.
        if (currentStandings.size == standings.standings.size) {
            currentStandings.forEachIndexed { index, viewModel ->
                viewModel.updateStanding(standings.standings[index], standings.outcomeTypeColors)
            }
        } else {
            val newViewModels = standings.standings.map {
                welriTorStandingViewModelFactory.create(it, standings.outcomeTypeColors, model.sponsor).apply {
                    bindEvents(observeEvents())
                }
            }
            standingsSubject.onNext(newViewModels)
        }
    }

    @VisibleForTesting
    fun bindEvents(viewModelEvents: Observable<WelriTorStandingViewModelEvent>) {
        viewModelEvents.ofType(WelriTorStandingViewModelEvent.SponsorClickEvent::class.java)
            .map { WelriTorEvent.WelriTorSponsorClickEvent(this) }
            .subscribe(widgetEventSubject::onNext, Timber::e)
            .addTo(disposables)

        viewModelEvents.ofType(WelriTorStandingViewModelEvent.TeamClickEvent::class.java)
            .map { WelriTorEvent.WelriTorTeamClickEvent(it.sportRadarId, this) }
            .subscribe(widgetEventSubject::onNext, Timber::e)
            .addTo(disposables)
    }
}
