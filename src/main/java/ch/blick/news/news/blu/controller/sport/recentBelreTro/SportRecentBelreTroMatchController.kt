/*
 * Watches an event stream for widgets inserted into a recycler view, keeps only the recent-match
 * view models among them, and loads each one's match data once through a use case resolved lazily
 * from Koin. A successful load pushes a Content state into the view model, and a failed one pushes
 * an Error state. All subscriptions share one CompositeDisposable: start subscribes, reset clears
 * and resubscribes, and stop disposes it.
 */
package ch.blick.news.news.blu.controller.sport.recentBelreTro

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.sport.domain.contract.api.GetRecentBelreTroForMatchUseCase
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTroMatch
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.match.ui.SportRecentBelreTroMatchViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.flatMapIterable
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportRecentBelreTroMatchController(private val events: Observable<Event>) : WidgetController {

    /**
     * Holds the event subscription and every per-match load, so clearing it cancels pending loads
     * too.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Resolved on the first getUseCase call, not at construction.
     */
    private val useCase: Lazy<GetRecentBelreTroForMatchUseCase> =
        KoinJavaComponent.inject(GetRecentBelreTroForMatchUseCase::class.java)

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    override fun reset() {
        // Clearing also ends the distinct history, so widgets already loaded are loaded again
        // after reset.
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {

        // Loads share this container, so any held load subscription also blocks resubscribing.
        if (disposables.size() > 0) return Timber.d("Unable to subscribe to the events because it has already active subscriptions.")

        val recyclerViewEvents = events.ofType(RecyclerViewEvent::class.java)

        observeWidgetsInserted(recyclerViewEvents).addTo(disposables)
    }

    /**
     * Deduplication is by label, so a second view model with an already seen label is skipped even
     * in a later insert event.
     */
    @VisibleForTesting fun observeWidgetsInserted(events: Observable<RecyclerViewEvent>): Disposable {
        return events
            .ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .map(::filterViewModels)
            .flatMapIterable()
            // Each widget is loaded only once
            .distinct(::extractKey)
            .subscribe(::loadRecentBelreTro, Timber::e)
    }

    private fun loadRecentBelreTro(viewModel: SportRecentBelreTroMatchViewModel) {
        // doOnError sets the Error state before the same error reaches Timber::e in subscribe.
        getUseCase().getRecentBelreTroForMatch(viewModel.model.matchId, viewModel.model.typeOfSport)
            .doOnError { e -> showErrorState(viewModel, e) }
            .subscribe({ showContentState(viewModel, it) }, Timber::e)
            .addTo(disposables)
    }

    private fun getUseCase(): GetRecentBelreTroForMatchUseCase {
        return useCase.value
    }

    private fun filterViewModels(insertedEvent: WidgetRecyclerView.WidgetsInsertedEvent): List<SportRecentBelreTroMatchViewModel> {
        return insertedEvent.insertedWidgetViewModels
            .filterIsInstance<SportRecentBelreTroMatchViewModel>()
    }

    private fun extractKey(viewModel: SportRecentBelreTroMatchViewModel): String {
        return viewModel.label
    }

    private fun showContentState(model: SportRecentBelreTroMatchViewModel, match: RecentBelreTroMatch) {
        model.setContentState(match)
    }

    private fun showErrorState(model: SportRecentBelreTroMatchViewModel, e: Throwable) {
        model.setErrorState()
    }

    private fun SportRecentBelreTroMatchViewModel.setContentState(recentBelreTro: RecentBelreTroMatch) {
        emitState(SportRecentBelreTroMatchViewModel.State.Content(recentBelreTro))
    }

    private fun SportRecentBelreTroMatchViewModel.setErrorState() {
        emitState(SportRecentBelreTroMatchViewModel.State.Error)
    }
}
