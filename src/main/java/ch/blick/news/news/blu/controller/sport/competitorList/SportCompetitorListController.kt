/*
 * Keeps competitor widgets under each competitor-list widget on a screen. Recycler insert events
 * supply new list widgets, and each is handled once per label. For each, its season's competitors
 * are loaded through the use case, turned into widget view models and inserted right after the
 * list in the shared repository; a failed load removes the list widget instead. Separately, the
 * first CompetitorInserted controller event removes every list widget on the latest screen. start
 * opens these subscriptions, stop disposes them, and reset clears and reopens them.
 */
package ch.blick.news.news.blu.controller.sport.competitorList

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.blu.controller.sport.competitor.SportCompetitorControllerEvent
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.sport.domain.contract.api.GetSportCompetitorsUseCase
import ch.blick.news.sport.domain.entity.competitor.SportCompetitor
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.sport.SportCompetitorModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.competitorsList.ui.SportCompetitorsListViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.flatMapIterable
import io.reactivex.subjects.Subject
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportCompetitorListController(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val eventSubject: Subject<Event>,
    private val screenViewModelsObservable: Observable<ScreenViewModels>,
    private val widgetControllerEventSubject: Subject<WidgetControllerEvent>,
    private val widgetViewModelFactory: WidgetViewModelFactory,
    private val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider
) : WidgetController {

    /**
     * Holds both event subscriptions and one subscription per competitor load; its size also
     * serves as the "already subscribed" check in subscribeToEvents.
     */
    private val disposables = CompositeDisposable()
    /**
     * Resolved from Koin lazily, on the first load rather than at construction.
     */
    private val competitorsUseCase: Lazy<GetSportCompetitorsUseCase> =
        KoinJavaComponent.inject(GetSportCompetitorsUseCase::class.java)

    /**
     * Fetched from the provider on every access and may be null; each use is null-safe, so updates
     * and removals are silently skipped while no repository is available.
     */
    private val widgetViewModelRepository: WidgetViewModelRepository?
        get() = widgetViewModelRepositoryProvider.getRepository()

    /**
     * Only the logo path, name and sportRadarId are carried over; the first two model fields stay
     * null.
     */
    private fun SportCompetitor.toCompetitorModel(): SportCompetitorModel =
        SportCompetitorModel(null, null, logoPath, name, sportRadarId)

    private fun WidgetModel.createViewModel(): WidgetViewModel {
        return widgetViewModelFactory.createViewModel(this, eventSubject)
    }

    /**
     * Refreshes the view model first, then removes it from the repository; without a repository
     * only the refresh happens.
     */
    private fun WidgetViewModel.removeViewModel() {
        refresh()
        widgetViewModelRepository?.removeWidgetViewModel(this)
    }

    private fun updateWidgets(updater: WidgetViewModelRepository.Updater) {
        widgetViewModelRepository?.updateWidgetViewModels(updater)
    }

    /**
     * The repository applies the returned updater to its mutable widget list. Example: list [A, L,
     * B] with L the list widget and competitors [C1, C2] becomes [A, L, C1, C2, B].
     */
    @VisibleForTesting
    fun buildUpdater(
        competitorsListViewModel: SportCompetitorsListViewModel,
        competitorViewModels: List<WidgetViewModel>
    ): WidgetViewModelRepository.Updater {
        return WidgetViewModelRepository.Updater {
            insertWidgetsAfterModel(competitorsListViewModel, competitorViewModels, it)
        }
    }

    @VisibleForTesting
    fun loadSportCompetitors(sportCompetitorsListViewModel: SportCompetitorsListViewModel) {
        // The result is handled on the computation scheduler: competitors become models, each
        // model becomes a view model wired to eventSubject, and the list is wrapped in one
        // updater. On error the list widget is removed and the error is logged.
        competitorsUseCase.value
            .getSportCompetitors(
                seasonId = sportCompetitorsListViewModel.model.seasonId,
                sportType = sportCompetitorsListViewModel.model.sportType
            )
            .observeOn(computationScheduler)
            .map { it.mapCompetitorsToModels() }
            .map { it.mapWidgetModels() }
            .map { sportCompetitorsListViewModel.createUpdater(competitorViewModels = it) }
            .doOnError { sportCompetitorsListViewModel.onLoadFailed() }
            .subscribe(
                { updateWidgets(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeToRecyclerEvents(events: Observable<RecyclerViewEvent>): Disposable {
        // Each insert event is split into its competitor-list widgets one by one; distinct
        // remembers labels for the subscription's lifetime, so a second list with an already seen
        // label is never loaded until reset recreates the subscription.
        return events
            .ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .map { it.filterCompetitorViewModels() }
            .flatMapIterable()
            .distinct { it.getCompetitorId() }
            .subscribe(
                { loadSportCompetitors(it) },
                { Timber.e(it) }
            )
    }

    @VisibleForTesting
    fun subscribeToInsertEvents(
        events: Observable<SportCompetitorControllerEvent>,
        screenViewModelsObservable: Observable<ScreenViewModels>
    ): Disposable {
        // withLatestFrom drops insert events arriving before the screen has emitted view models;
        // firstElement then acts on only the first paired event and completes, so later inserts
        // are ignored until reset.
        return events
            .ofType(SportCompetitorControllerEvent.CompetitorInserted::class.java)
            .withLatestFrom(
                screenViewModelsObservable,
                BiFunction { insertEvent, screenViewModels ->
                    insertEvent.filterCompetitorListViewModels(screenViewModels)
                }
            )
            .firstElement()
            .subscribe(
                { disposeViewModels(it) },
                { Timber.e(it) }
            )
    }

    private fun subscribeToEvents() {
        // Prevents duplicate subscriptions when start is called again while anything, including a
        // pending load, is still held.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions")
            return
        }

        val recyclerViewEvents = events.ofType(RecyclerViewEvent::class.java)
        subscribeToRecyclerEvents(recyclerViewEvents).addTo(disposables)

        // Controller events are moved to the computation scheduler before the type filter and the
        // insert handling.
        widgetControllerEventSubject
            .observeOn(computationScheduler)
            .ofType(SportCompetitorControllerEvent::class.java)
            .let { subscribeToInsertEvents(it, screenViewModelsObservable) }
            .addTo(disposables)
    }

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    /**
     * clear disposes current subscriptions and in-flight loads but keeps the composite usable, so
     * resubscribing also resets the distinct and firstElement state.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    private fun List<SportCompetitor>.mapCompetitorsToModels(): List<SportCompetitorModel> {
        return map { it.toCompetitorModel() }
    }

    private fun List<WidgetModel>.mapWidgetModels(): List<WidgetViewModel> {
        return map { it.createViewModel() }
    }

    private fun SportCompetitorsListViewModel.createUpdater(
        competitorViewModels: List<WidgetViewModel>
    ): WidgetViewModelRepository.Updater {
        return buildUpdater(
            competitorsListViewModel = this,
            competitorViewModels = competitorViewModels
        )
    }

    private fun SportCompetitorsListViewModel.onLoadFailed() {
        removeViewModel()
    }

    private fun WidgetRecyclerView.WidgetsInsertedEvent.filterCompetitorViewModels() =
        insertedWidgetViewModels.filterIsInstance<SportCompetitorsListViewModel>()

    /**
     * The label is the identity used to skip repeated loads.
     */
    private fun SportCompetitorsListViewModel.getCompetitorId() = label

    private fun SportCompetitorControllerEvent.CompetitorInserted.filterCompetitorListViewModels(
        screenViewModels: ScreenViewModels
    ): List<SportCompetitorsListViewModel> {
        // Returns every competitor-list widget on the screen; the event's own contents are not
        // read.
        return screenViewModels.widgetViewModels
            .filterIsInstance<SportCompetitorsListViewModel>()
    }

    // Places the competitor widgets directly after the list widget, if it is present.
    private fun insertWidgetsAfterModel(
        model: SportCompetitorsListViewModel,
        widgets: List<WidgetViewModel>,
        list: MutableList<WidgetViewModel>
    ) {
        // Uses equals to find the list widget; if it is no longer present, for example after
        // removal during a load, the competitor widgets are dropped.
        val index = list.indexOf(model)
        if (index != -1) {
            list.addAll(index + 1, widgets)
        }
    }

    private fun disposeViewModels(widgets: List<WidgetViewModel>) {
        // Each widget is refreshed and then removed from the repository.
        widgets.forEach { it.removeViewModel() }
    }
}
