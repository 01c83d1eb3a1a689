/*
 * Listens for recycler-view insert events, picks out each newly inserted Teads ad view model, and
 * asks the injected id provider for its placement id, which is pushed back into that view model.
 * The event subscription and every id load share one lazily created composite, so start, reset and
 * stop govern them together.
 */
package ch.blick.news.news.blu.controller.ad.teads

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.blu.provider.GalviLinTeadsIdProvider
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.widgets.widgets.ads.ringierads.teads.ui.GalviLinTeadsViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class GalviLinTeadsController(
    private val events: Observable<Event>
) : WidgetController {

    private val disposables: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }
    private val idProvider: Lazy<GalviLinTeadsIdProvider> = KoinJavaComponent.inject(GalviLinTeadsIdProvider::class.java)

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.value.dispose()
    }

    override fun reset() {
        // Clearing disposes the event subscription and any pending id loads, so the new
        // subscription also starts with an empty distinct filter.
        disposables.value.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // The size check counts every disposable in the composite, including placement-id loads,
        // so a held id request also blocks a new event subscription.
        if (disposables.value.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        events
            .ofType(RecyclerViewEvent::class.java)
            .let { subscribeToInserts(it) }
            .addTo(disposables.value)
    }

    /**
     * Provider errors are only logged, and the view model then gets no placement id.
     */
    @VisibleForTesting
    fun loadPlacementId(viewModel: GalviLinTeadsViewModel) {
        idProvider.value.loadTeadsPlacementId(viewModel.model.adChannel, viewModel.model.slotCode)
            .subscribe(
                { viewModel.emitPlacementId(it) },
                { Timber.e(it) }
            )
            .addTo(disposables.value)
    }

    /**
     * Distinct keys on widgetId for the life of the subscription, so inserts [A, B] then [A, C]
     * load ids for A, B and C once each.
     */
    @VisibleForTesting
    fun subscribeToInserts(events: Observable<RecyclerViewEvent>): Disposable =
        events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .map { collectViewModels(it) }
            .flatMapIterable { it }
            .distinct { getModelId(it) }
            .subscribe(
                { loadPlacementId(it) },
                { Timber.e(it) }
            )

    private fun collectViewModels(event: WidgetRecyclerView.WidgetsInsertedEvent) =
        event.insertedWidgetViewModels.filterIsInstance<GalviLinTeadsViewModel>()

    private fun getModelId(viewModel: GalviLinTeadsViewModel): String =
        viewModel.model.widgetId
}
