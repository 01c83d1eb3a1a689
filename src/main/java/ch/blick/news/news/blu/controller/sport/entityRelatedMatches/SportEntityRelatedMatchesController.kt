/*
 * Drives the sport related-matches widgets in a widget list. When widgets are inserted, each new
 * view model of this type gets its matches fetched by season or competitor. Those matches are then
 * enriched with events, and the view model renders Loading, then Content or Error. Clicks on a
 * match that has a link go to navigation together with the current page metadata. All
 * subscriptions share one CompositeDisposable: start subscribes once, reset clears and
 * resubscribes, and stop disposes it.
 */
package ch.blick.news.news.blu.controller.sport.entityRelatedMatches

import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.sport.domain.contract.api.GetEventsForMatchesUseCase
import ch.blick.news.sport.domain.contract.api.GetSportRelatedMatchesForCompetitorUseCase
import ch.blick.news.sport.domain.contract.api.GetSportRelatedMatchesForLeagueUseCase
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatchWithEvent
import ch.blick.news.widgets.widgets.sport.entityRelatedMatches.ui.SportEntityRelatedMatchesEvent
import ch.blick.news.widgets.widgets.sport.entityRelatedMatches.ui.SportEntityRelatedMatchesViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.flatMapIterable
import io.reactivex.rxkotlin.ofType
import org.koin.java.KoinJavaComponent.inject
import androidx.annotation.VisibleForTesting
import io.reactivex.disposables.Disposable
import timber.log.Timber

class SportEntityRelatedMatchesController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
) : WidgetController {

    /**
     * Holds both event subscriptions and every match load. Its size is the guard in
     * subscribeToEvents, so it must be cleared before a new subscription can be made.
     */
    private val disposables = CompositeDisposable()

    /**
     * Resolved lazily from Koin on first access, not when the controller is built.
     */
    private val getEventsForMatchesUseCase by inject<GetEventsForMatchesUseCase>(GetEventsForMatchesUseCase::class.java)
    private val competitorUseCase by inject<GetSportRelatedMatchesForCompetitorUseCase>(GetSportRelatedMatchesForCompetitorUseCase::class.java)
    private val leagueUseCase by inject<GetSportRelatedMatchesForLeagueUseCase>(GetSportRelatedMatchesForLeagueUseCase::class.java)

    private fun metadata(): Metadata? = metadataProvider.getMetadata()

    /**
     * A season id takes precedence over a competitor id. If neither is set, this returns a failing
     * Single, so Loading and then Error are rendered.
     */
    private fun fetchMatches(viewModel: SportEntityRelatedMatchesViewModel): Single<List<SportRelatedMatch>> {
        val model = viewModel.model

        @Suppress("KotlinConstantConditions")
        return when {
            model.seasonId != null -> leagueUseCase.getSportRelatedMatchesForLeague(model.seasonId!!, model.sportType)
            model.competitorId != null -> competitorUseCase.getSportRelatedMatchesForCompetitor(model.competitorId!!, model.sportType)
            else -> Single.error(RuntimeException("Unsupported entity related matches"))
        }
    }

    @VisibleForTesting
    fun loadMatches(viewModel: SportEntityRelatedMatchesViewModel) {
        // The whole match list goes to the events use case. doOnSubscribe fires before the fetch
        // starts, so Loading is always rendered first. A failure in either step renders Error and
        // is then logged. Each load is kept in disposables, so reset or stop also cancels loads
        // still in flight.
        fetchMatches(viewModel)
            .flatMap(getEventsForMatchesUseCase::getEventsForMatches)
            .doOnSubscribe { renderLoading(viewModel) }
            .doOnError { renderError(viewModel) }
            .subscribe({ renderContent(viewModel, it) }, Timber::e)
            .addTo(disposables)
    }

    /**
     * One insertion event may carry many widgets, and only this type is kept and flattened.
     * distinct on block means a block already seen by this subscription is not loaded again; reset
     * builds a new subscription and so starts a fresh distinct set.
     */
    @VisibleForTesting
    fun observeWidgetInsertions(events: Observable<RecyclerViewEvent>): Disposable =
        events
            .ofType<WidgetRecyclerView.WidgetsInsertedEvent>()
            .map {
                it.widgetViewModels
                    .filterIsInstance<SportEntityRelatedMatchesViewModel>()
            }
            .flatMapIterable()
            .distinct { it.block }
            .subscribe(this::loadMatches, Timber::e)

    /**
     * Clicks on matches without a link are dropped, so the following !! cannot fail.
     */
    @VisibleForTesting
    fun observeMatchClicks(events: Observable<SportEntityRelatedMatchesEvent>): Disposable =
        events
            .ofType<SportEntityRelatedMatchesEvent.MatchClick>()
            .filter { it.clickedMatch.link != null }
            .map { it.clickedMatch.link!! }
            .subscribe(this::goToLink, Timber::e)

    /**
     * Metadata is read at click time, so it reflects the provider's current value and may be null.
     */
    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = metadata(),
        )
    }

    private fun subscribeToEvents() {
        // A second call without clearing would duplicate both streams and load each widget twice.
        // Instead it is logged and ignored.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        // Both streams come from the same events source, split by event type.
        events
            .ofType<RecyclerViewEvent>()
            .let(this::observeWidgetInsertions)
            .addTo(disposables)

        events
            .ofType<SportEntityRelatedMatchesEvent>()
            .let(this::observeMatchClicks)
            .addTo(disposables)
    }

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() = disposables.dispose()

    override fun reset() {
        // clear cancels the subscriptions and pending loads but, unlike dispose, leaves the
        // container usable. Its size drops to zero, so subscribeToEvents passes its guard.
        disposables.clear()
        subscribeToEvents()
    }

    /**
     * Each helper maps one load outcome to a State passed to the view model's render.
     */
    companion object {
        private fun renderLoading(viewModel: SportEntityRelatedMatchesViewModel) =
            viewModel.render(SportEntityRelatedMatchesViewModel.State.Loading)

        private fun renderError(viewModel: SportEntityRelatedMatchesViewModel) =
            viewModel.render(SportEntityRelatedMatchesViewModel.State.Error)

        private fun renderContent(viewModel: SportEntityRelatedMatchesViewModel, matchWithEvents: List<SportRelatedMatchWithEvent>) =
            viewModel.render(SportEntityRelatedMatchesViewModel.State.Content(matchWithEvents))
    }
}
