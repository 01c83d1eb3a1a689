/*
 * Watches the shared event stream for inserted stadium info livescore widgets and loads each
 * widget's sport event through a use case injected by Koin. A soccer event that has stadium info
 * updates the widget's view model. A soccer event without stadium info, or a failed load,
 * refreshes the widget and removes it from the widget view model repository. Non-soccer events are
 * filtered out and trigger neither path. All subscriptions share one CompositeDisposable: start
 * subscribes, reset clears it and subscribes again, and stop disposes it.
 */
package ch.blick.news.news.blu.controller.sport.stadiumInfo.livescore

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.sport.domain.contract.api.DisabledEventException
import ch.blick.news.sport.domain.contract.api.GetSportEventUseCase
import ch.blick.news.sport.domain.entity.event.SportEventSoccer
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.stadiumInfo.livescore.ui.SportStadiumInfoLivescoreViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.flatMapIterable
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportStadiumInfoLivescoreController(
    private val events: Observable<Event>,
    private val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider
) : WidgetController {

    /**
     * Holds the insert subscription and every per-widget fetch, so clearing or disposing it also
     * cancels loads that are still running.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Resolved lazily from Koin on first access, which here is the first fetch.
     */
    private val sportEventUseCases: GetSportEventUseCase by KoinJavaComponent.inject(GetSportEventUseCase::class.java)

    private fun getWidgetViewModelRepository() = widgetViewModelRepositoryProvider.getRepository()

    /**
     * Refreshes the view model before removing it; if the provider returns no repository, the
     * widget is only refreshed.
     */
    private fun releaseViewModel(widgetViewModel: WidgetViewModel) {
        widgetViewModel.refresh()
        getWidgetViewModelRepository()?.removeWidgetViewModel(widgetViewModel)
    }

    override fun start() {
        subscribeToRecyclerEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    private fun subscribeToRecyclerEvents() {
        // Fetch disposables count toward the size too, so a second start while any fetch is still
        // registered logs an error and adds nothing.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        val recyclerEvents: Observable<RecyclerViewEvent> = events.ofType(RecyclerViewEvent::class.java)
        createWidgetsSubscription(recyclerEvents).addTo(disposables)
    }

    /**
     * Fetches the sport event once for every distinct inserted stadium info livescore widget.
     */
    @VisibleForTesting
    fun createWidgetsSubscription(recyclerEvents: Observable<RecyclerViewEvent>): Disposable {
        // Each insert event is flattened into its stadium livescore view models and deduplicated
        // by label for the life of this subscription. For example, two inserts that both hold
        // label A cause one fetch.
        return recyclerEvents.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .map { it.insertedWidgetViewModels.filterIsInstance<SportStadiumInfoLivescoreViewModel>() }
            .flatMapIterable()
            .distinct { it.label }
            .subscribe(
                this::fetchSportEvent,
                Timber::e
            )
    }

    /**
     * Shows the stadium info of a soccer event, or removes the widget when there is none or loading fails.
     */
    @VisibleForTesting
    fun fetchSportEvent(viewModel: SportStadiumInfoLivescoreViewModel) {
        // The filter drops non-soccer events, so for those neither the success nor the error
        // callback runs and the widget stays as it is.
        sportEventUseCases.getSportEvent(viewModel.model.matchId, viewModel.model.sportType)
            .filter { it is SportEventSoccer }
            .map { it as SportEventSoccer }
            .run {
                this.subscribe(
                    { soccer ->
                        val stadiumInfo = soccer.stadiumInfo
                        // A soccer event without stadium info has nothing to show, so the widget
                        // is released.
                        if (stadiumInfo != null) {
                            viewModel.updateStadiumInfo(stadiumInfo)
                        } else {
                            releaseViewModel(viewModel)
                        }
                    },
                    { error ->
                        if (error !is DisabledEventException) {
                            Timber.e(error)
                        }
                        releaseViewModel(viewModel)
                    }
                ).addTo(disposables)
            }
    }

    override fun reset() {
        // Uses clear rather than dispose so the composite stays usable for the new subscription.
        // The new subscription also starts with empty label deduplication.
        disposables.clear()
        subscribeToRecyclerEvents()
    }
}
