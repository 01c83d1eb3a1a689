/*
 * Watches recycler events for widget insertions, picks out the referee info view models among the
 * inserted widgets and loads a sport event for each one through a use case resolved from Koin. If
 * the event is soccer and carries referee info, the view model is updated with it. Any other
 * result, or a load error, refreshes the view model and removes it from the repository. start and
 * reset open the insertion subscription. Every referee load is kept in the same
 * CompositeDisposable, so stop disposes all of them and reset clears them before subscribing
 * again.
 */
package ch.blick.news.news.blu.controller.sport.refereeInfo

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.sport.domain.contract.api.GetSportEventUseCase
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventSoccer
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.refereeInfo.ui.SportRefereeInfoViewModel

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.koin.java.KoinJavaComponent

import timber.log.Timber

/**
 * Controller for the referee info widget.
 * It is responsible for fetching the data from datasource and propagate it to the [SportRefereeInfoViewModel].
 */
internal class SportRefereeInfoController(
    private val events: Observable<Event>,
    private val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider
) : WidgetController {

    private val disposables = CompositeDisposable()
    /**
     * Koin's inject is lazy, so the use case is looked up on the first load rather than at
     * construction.
     */
    private val sportEventUseCase: GetSportEventUseCase by KoinJavaComponent.inject(GetSportEventUseCase::class.java)
    /**
     * Read through the provider on every access, so the repository can be null, and removal is
     * then skipped.
     */
    private val widgetViewModelRepository get() = widgetViewModelRepositoryProvider.getRepository()

    override fun start() {
        subscribeToWidgetEvents()
    }

    override fun stop() {
        // After dispose the composite disposes anything added to it at once, so a start or reset
        // following stop leaves no live subscription.
        disposables.dispose()
    }

    @VisibleForTesting
    fun loadRefereeInfo(viewModel: SportRefereeInfoViewModel) {
        // The load is added to disposables, so reset or stop cancels it while pending, and while
        // it is held it also counts as an active subscription for the guard in
        // subscribeToWidgetEvents.
        sportEventUseCase.getSportEvent(viewModel.model.matchId, viewModel.model.sportType)
            .subscribe(refereeInfoConsumer(viewModel), errorConsumer(viewModel))
            .addTo(disposables)
    }

    private fun refereeInfoConsumer(viewModel: SportRefereeInfoViewModel): (SportEvent) -> Unit {
        return { sportEvent -> onRefereeInfoLoaded(viewModel, sportEvent) }
    }

    private fun onRefereeInfoLoaded(viewModel: SportRefereeInfoViewModel, sportEvent: SportEvent) {
        // A non-soccer event and a soccer event without referee info both yield null here and take
        // the release branch.
        val refereeInfo = (sportEvent as? SportEventSoccer)?.refereeInfo
        if (refereeInfo == null) {
            releaseViewModel(viewModel)
        } else {
            viewModel.updateFromInfo(refereeInfo)
        }
    }

    private fun errorConsumer(viewModel: SportRefereeInfoViewModel): (Throwable) -> Unit {
        return { error ->
            Timber.e(error)
            // A failed load is handled like missing data: the widget is refreshed and dropped from
            // the repository.
            releaseViewModel(viewModel)
        }
    }

    override fun reset() {
        // Unlike dispose, clear keeps the composite usable and empties it, which lets the guard in
        // subscribeToWidgetEvents pass.
        disposables.clear()
        subscribeToWidgetEvents()
    }

    @VisibleForTesting
    fun subscribeToRecyclerEvents(
        events: Observable<RecyclerViewEvent>
    ): Disposable {
        // Each insertion event is flattened into single view models. distinct remembers labels for
        // the whole life of this subscription, so a widget whose label was already seen is not
        // loaded again until reset builds a new subscription.
        return events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .map(::collectRefereeInfoViewModels)
            .flatMapIterable { it }
            .distinct(::getViewModelKey)
            .subscribe(::loadRefereeInfo, ::handleLoadError)
    }

    private fun subscribeToWidgetEvents() {
        // Any held disposable counts here, including pending referee loads, so calling start twice
        // without reset logs an error and returns.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeToRecyclerEvents(events.ofType(RecyclerViewEvent::class.java))
            .addTo(disposables)
    }

    private fun collectRefereeInfoViewModels(event: WidgetRecyclerView.WidgetsInsertedEvent): List<SportRefereeInfoViewModel> {
        return event.insertedWidgetViewModels
            .filterIsInstance<SportRefereeInfoViewModel>()
    }

    private fun getViewModelKey(model: SportRefereeInfoViewModel): String {
        return model.label
    }

    private fun handleLoadError(e: Throwable) {
        Timber.e(e)
    }

    private fun releaseViewModel(widgetViewModel: WidgetViewModel) {
        widgetViewModel.refresh()
        widgetViewModelRepository?.removeWidgetViewModel(widgetViewModel)
    }
}
