/*
 * Loads sport event data for game-start widgets as they are inserted into a list. The shared event
 * stream is narrowed to widget-insertion events, and the game-start view models are taken out of
 * each one. Any view model whose widget id was already seen on this subscription is skipped; for
 * each new one the sport event is requested and its start date is pushed into the view model. One
 * CompositeDisposable holds the stream subscription and every per-widget load: start subscribes,
 * reset clears and resubscribes, stop disposes it.
 */
package ch.blick.news.news.blu.controller.sport.gamestart

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.sport.domain.contract.api.GetSportEventUseCase
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.widgets.widgets.sport.gamestart.ui.SportGameStartViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.flatMapIterable
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportGameStartController(
    private val events: Observable<Event>
) : WidgetController {

    private val disposables = CompositeDisposable()
    /**
     * Koin resolves this only on first use through getSportEventUseCase, so building the
     * controller does not yet need the use case.
     */
    private val sportEventUseCase: Lazy<GetSportEventUseCase> =
        KoinJavaComponent.inject(GetSportEventUseCase::class.java)

    override fun start() = subscribeToEvents()

    override fun stop() = disposables.dispose()

    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // The check stops a second start from opening a duplicate subscription; reset clears the
        // container first so it can pass.
        if (disposables.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        events
            .ofType(RecyclerViewEvent::class.java)
            .let(this::observeWidgetsInserted)
            .addTo(disposables)
    }

    @VisibleForTesting
    fun observeWidgetsInserted(events: Observable<RecyclerViewEvent>): Disposable = events
        .ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
        .map(this::extractGameStartViewModels)
        .flatMapIterable()
        .distinct(this::getModelId)
        .subscribe(::loadSportEvent) { throwable -> Timber.e(throwable) }

    private fun extractGameStartViewModels(event: WidgetRecyclerView.WidgetsInsertedEvent) =
        event.insertedWidgetViewModels
            .filterIsInstance<SportGameStartViewModel>()

    private fun getModelId(viewModel: SportGameStartViewModel): String =
        viewModel.model.widgetId

    @VisibleForTesting
    fun loadSportEvent(viewModel: SportGameStartViewModel) {
        // Each load is added to disposables, so stop or reset also cancels requests still in
        // flight; on error it is only logged and the view model is left unchanged.
        getSportEventUseCase()
            .getSportEvent(viewModel.model.matchId, viewModel.model.sportType)
            .subscribe(
                { viewModel.applySportEvent(it) },
                { throwable -> Timber.e(throwable) }
            ).addTo(disposables)
    }

    private fun SportGameStartViewModel.applySportEvent(event: SportEvent) {
        publishStartInfo(event.startDate)
    }

    private fun getSportEventUseCase() = sportEventUseCase.value
}
