/*
 * Loads recent outcome data for team widgets as they are inserted into a widget recycler view and
 * publishes the result into each widget's view model. A subscription filters the event stream down
 * to widget-insertion events and picks out the team view models. It then starts one use-case load
 * per distinct widget. The event subscription and every load share one CompositeDisposable, so
 * start, stop and reset govern all of them together.
 */
package ch.blick.news.news.blu.controller.sport.recentBelreTro

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.sport.domain.contract.api.GetRecentBelreTroForCompetitorUseCase
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTro
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.team.ui.SportRecentBelreTroTeamViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.flatMapIterable
import kotlin.Lazy
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportRecentBelreTroTeamController(
    private val events: Observable<Event>
) : WidgetController {
    private val disposables = CompositeDisposable()
    /**
     * Resolved from Koin on the first load, not at construction.
     */
    private val useCase: Lazy<GetRecentBelreTroForCompetitorUseCase> =
        KoinJavaComponent.inject(GetRecentBelreTroForCompetitorUseCase::class.java)

    override fun start() {
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Pending loads count too, so calling start while any subscription is active only logs.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        observeWidgetsInserted(events.ofType(RecyclerViewEvent::class.java))
            .addTo(disposables)
    }

    override fun stop() {
        // A disposed container cannot hold new subscriptions, unlike the cleared one in reset.
        disposables.dispose()
    }

    override fun reset() {
        // Clearing drops pending loads and the seen widgets, so after resubscribing, widgets
        // inserted again are loaded again; unlike dispose, the container stays usable.
        disposables.clear()
        subscribeToEvents()
    }

    /**
     * Distinctness uses the view model's equality, so a widget inserted twice in one subscription
     * triggers one load.
     */
    @VisibleForTesting
    fun observeWidgetsInserted(events: Observable<RecyclerViewEvent>): Disposable =
        events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .map { it.insertedWidgetViewModels.filterIsInstance<SportRecentBelreTroTeamViewModel>() }
            // Flattens each inserted list into single widget emissions
            .flatMapIterable()
            // Each widget is loaded only once
            .distinct()
            .subscribe(::loadRecentBelreTro, Timber.Forest::e)

    /**
     * On failure the Error state is published first, then the error is logged by the subscriber.
     */
    private fun loadRecentBelreTro(viewModel: SportRecentBelreTroTeamViewModel) {
        useCase.value
            .getRecentBelreTroForCompetitor(
                competitorId = viewModel.model.competitorId,
                sportType = viewModel.model.typeOfSport
            )
            .doOnError { showError(viewModel) }
            .subscribe(
                { outcomes -> showContent(viewModel, outcomes) },
                Timber.Forest::e
            )
            .addTo(disposables)
    }

    companion object {
        /**
         * Kept in the companion because they touch only the passed view model, not controller
         * state.
         */
        private fun showContent(viewModel: SportRecentBelreTroTeamViewModel, recentBelreTro: RecentBelreTro) {
            viewModel.publish(SportRecentBelreTroTeamViewModel.State.Content(recentBelreTro))
        }

        private fun showError(viewModel: SportRecentBelreTroTeamViewModel) {
            viewModel.publish(SportRecentBelreTroTeamViewModel.State.Error)
        }
    }
}
