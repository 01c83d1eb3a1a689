/*
 * Connects related-matches widgets to the page's event stream. When the recycler view reports
 * inserted widgets, each related-matches view model is passed to a use case that fetches events
 * for its matches, and the view model's state is published as loading, then error or content.
 * Clicks on the widget's call-to-action or on a single match become links, which go to the
 * navigation controller together with the page metadata from the provider. The click subscriptions
 * and every fetch share one composite disposable: start subscribes, reset clears it and subscribes
 * again, and stop disposes it.
 */
package ch.blick.news.news.blu.controller.sport.relatedMatches

import androidx.annotation.VisibleForTesting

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
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatchWithEvent
import ch.blick.news.widgets.domain.entity.sport.SportRelatedMatchesModel
import ch.blick.news.widgets.widgets.sport.relatedmatches.ui.SportRelatedMatchesViewModel
import ch.blick.news.widgets.widgets.sport.relatedmatches.ui.event.SportRelatedMatchesCtaButtonClickEvent
import ch.blick.news.widgets.widgets.sport.relatedmatches.ui.event.SportRelatedMatchesEvent
import ch.blick.news.widgets.widgets.sport.relatedmatches.ui.event.SportRelatedMatchesItemClickEvent

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.flatMapIterable

import org.koin.java.KoinJavaComponent

import timber.log.Timber

class SportRelatedMatchesController(
        private val events: Observable<Event>,
        private val metadataProvider: MetadataProvider,
        private val navigationController: NavigationController
) : WidgetController {

    /**
     * Holds the inner composite of click subscriptions, the widget-insertion subscription and one
     * entry per fetch; subscribeToEvents reads its size to detect active subscriptions.
     */
    private val disposables = CompositeDisposable()
    /**
     * Resolved from Koin lazily, so the lookup happens at the first fetch rather than at
     * construction.
     */
    private val useCase: GetEventsForMatchesUseCase by KoinJavaComponent.inject(GetEventsForMatchesUseCase::class.java)
    /**
     * Read from the provider on each navigation, so a link carries the metadata current at click
     * time.
     */
    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    /**
     * clear, unlike dispose, leaves the composite usable, so the new subscriptions are kept; it
     * also cancels fetches in flight and starts a fresh distinct filter, so widgets seen before
     * get loaded again when inserted again.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Without this guard a second start would subscribe twice and every click would navigate
        // twice; fetch entries also count, so one pending fetch is enough to block subscribing.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeToWidgetsInserted(events.ofType(RecyclerViewEvent::class.java)).addTo(disposables)
        subscribeToCtaAndItemClicks(events.ofType(SportRelatedMatchesEvent::class.java)).addTo(disposables)
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(metadata = metadata, link = link)
    }

    private fun showLoadingState(model: SportRelatedMatchesViewModel, disposable: Disposable) {
        model.applyLoading()
    }

    private fun showErrorState(model: SportRelatedMatchesViewModel, e1: Throwable) {
        model.applyError()
    }

    private fun showContentState(
        model: SportRelatedMatchesViewModel,
        list: List<SportRelatedMatchWithEvent>
    ) {
        model.applyContent(list)
    }

    companion object {
        /**
         * Maps every item in order; an empty item list gives an empty request list.
         */
        private fun toRelatedMatches(viewModel: SportRelatedMatchesViewModel): List<SportRelatedMatch> =
            viewModel.model.items.map { item -> toRelatedMatch(item) }

        private fun SportRelatedMatchesViewModel.applyContent(
            matchWithEvents: List<SportRelatedMatchWithEvent>
        ) {
            publishState(SportRelatedMatchesViewModel.State.Content(matchWithEvents))
        }

        private fun SportRelatedMatchesViewModel.applyError() {
            publishState(SportRelatedMatchesViewModel.State.Error)
        }

        private fun SportRelatedMatchesViewModel.applyLoading() {
            publishState(SportRelatedMatchesViewModel.State.Loading)
        }

        /**
         * Only the event id, link and sport type are carried into the request.
         */
        @VisibleForTesting
        fun toRelatedMatch(item: SportRelatedMatchesModel.Item): SportRelatedMatch =
                SportRelatedMatch(item.eventId, item.link, item.sportType)
    }

    @VisibleForTesting
    fun subscribeToWidgetsInserted(events: Observable<RecyclerViewEvent>): Disposable =
            events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
                .map {
                    // One insertion event may carry several widgets; only related-matches view
                    // models pass, and flatMapIterable then emits them one at a time.
                    it.insertedWidgetViewModels
                            .filterIsInstance<SportRelatedMatchesViewModel>()
                }
                .flatMapIterable()
                // Each widget is loaded only once per key
                .distinct { it.extractModelKey() }
                .subscribe(
                    {
                        // Runs once per label for the life of this subscription; a later widget
                        // whose label was already seen is never loaded and keeps its current
                        // state.
                        loadMatches(it)
                    },
                    {
                        // An error ends this subscription, so widgets inserted afterwards are not
                        // loaded until reset subscribes again.
                        Timber.e(it)
                    }
                )

    @VisibleForTesting
    fun subscribeToCtaAndItemClicks(events: Observable<SportRelatedMatchesEvent>): Disposable =
            CompositeDisposable().apply {

                // Both click streams go into this inner composite, so subscribeToEvents adds them
                // as a single entry and disposing it ends both.
                events.ofType(SportRelatedMatchesCtaButtonClickEvent::class.java)
                    .filter { it.hasCtaLink() }
                    .map { it.extractCtaLink() }
                    .subscribe(
                        {
                            // The filter above drops clicks whose model has no cta, which is what
                            // lets extractCtaLink use a non-null assertion.
                            this@SportRelatedMatchesController.goToLink(
                                it
                            )
                        },
                        {
                            Timber.e(it)
                        }
                    )
                    .addTo(this)

                // Same shape for item clicks: matches without a link are ignored instead of
                // navigated.
                events.ofType(SportRelatedMatchesItemClickEvent::class.java)
                    .filter { it.hasItemLink() }
                    .map { it.extractItemLink() }
                    .subscribe(
                        {
                            this@SportRelatedMatchesController.goToLink(
                                it
                            )
                        },
                        {
                            Timber.e(it)
                        }
                    )
                    .addTo(this)
            }

    /**
     * The label serves as the key for the distinct filter on inserted widgets.
     */
    private fun SportRelatedMatchesViewModel.extractModelKey(): String = label

    private fun SportRelatedMatchesCtaButtonClickEvent.hasCtaLink(): Boolean =
            viewModel.model.cta != null

    private fun SportRelatedMatchesCtaButtonClickEvent.extractCtaLink(): Link =
            viewModel.model.cta!!.link

    private fun SportRelatedMatchesItemClickEvent.hasItemLink(): Boolean =
            clickedMatch.link != null

    private fun SportRelatedMatchesItemClickEvent.extractItemLink(): Link =
            clickedMatch.link!!

    @VisibleForTesting
    fun loadMatches(sportRelatedMatchesViewModel: SportRelatedMatchesViewModel) {
        fetchRelatedMatches(
            relatedMatches = toRelatedMatches(sportRelatedMatchesViewModel),
            viewModel = sportRelatedMatchesViewModel
        )
    }

    @VisibleForTesting
    fun fetchRelatedMatches(
        relatedMatches: List<SportRelatedMatch>,
        viewModel: SportRelatedMatchesViewModel
    ) {
        // Order of states: doOnSubscribe publishes Loading before the request starts, doOnError
        // publishes Error before the error consumer logs it, and a success publishes Content with
        // the returned list.
        useCase
            .getEventsForMatches(relatedMatches)
            .doOnSubscribe {
                this@SportRelatedMatchesController.showLoadingState(
                    viewModel,
                    it
                )
            }
            .doOnError {
                this@SportRelatedMatchesController.showErrorState(
                    viewModel,
                    it
                )
            }
            .subscribe(
                {
                    this@SportRelatedMatchesController.showContentState(
                        viewModel,
                        it
                    )
                },
                {
                    // Handling the error here keeps it from reaching RxJava's global error
                    // handler; the Error state was already published by doOnError.
                    Timber.e(it)
                }
            )
            .addTo(disposables)
    }
}
