/*
 * Loads match lists for sport schedule widgets once they are inserted into the recycler, and
 * splices the resulting match widgets into the shared widget list right after their schedule
 * widget. Inserted-widget events are narrowed to schedule view models, deduplicated by label, and
 * routed by entity: competitor schedules fetch their matches directly, while competition schedules
 * fetch a season schedule, show the nearest round and reload whenever a round is selected. Both
 * paths end in loadRelatedMatches, which removes the schedule's old match widgets before inserting
 * fresh ones through repository updaters. Subscriptions live in one CompositeDisposable plus a
 * SerialDisposable per label, and nothing is observed until start is called.
 */
package ch.blick.news.news.blu.controller.sport.entitySchedule

import android.text.format.DateUtils
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.sport.domain.contract.api.GetEventsForMatchesUseCase
import ch.blick.news.sport.domain.contract.api.GetScheduledMatchesForCompetitorUseCase
import ch.blick.news.sport.domain.contract.api.GetSportSeasonScheduleUseCase
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatchWithEvent
import ch.blick.news.sport.domain.entity.seasonSchedule.SportSeasonSchedule
import ch.blick.news.widgets.domain.entity.SportEntityScheduleBlock
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.sport.SportEntityScheduleModel
import ch.blick.news.widgets.domain.entity.sport.SportEntityScheduleModel.Entity.Competition
import ch.blick.news.widgets.domain.entity.sport.SportEntityScheduleModel.Entity.Competitor
import ch.blick.news.widgets.domain.entity.sport.SportScheduledMatchModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleEvent
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleView
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleViewModel
import ch.blick.news.widgets.widgets.sport.scheduledMatch.SportScheduledMatchViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.Subject
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

internal class SportEntityScheduleController(
    private val events: Observable<Event>,
    private val eventSubject: Subject<Event>,
    private val widgetViewModelFactory: WidgetViewModelFactory,
    private val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider,
) : WidgetController {

    /**
     * Holds the recycler subscription, every load and each per-label SerialDisposable; its size
     * doubles as the "already subscribed" check in subscribeRecyclerEvents.
     */
    private val disposables = CompositeDisposable()

    /**
     * Use cases are resolved lazily from the global Koin context on first access, so their
     * definitions must be registered before the first load runs.
     */
    private val eventsForMatchesUseCase: GetEventsForMatchesUseCase by inject(GetEventsForMatchesUseCase::class.java)
    private val seasonScheduleUseCase: GetSportSeasonScheduleUseCase by inject(GetSportSeasonScheduleUseCase::class.java)
    private val scheduledMatchesUseCase: GetScheduledMatchesForCompetitorUseCase by inject(
        GetScheduledMatchesForCompetitorUseCase::class.java
    )

    private val scheduleDisposable = SerialDisposable()

    // One round load per schedule label, so schedule widgets do not cancel each other's loads.
    private val roundDisposables = ConcurrentHashMap<String, SerialDisposable>()

    /**
     * Looked up again on every access and may be null; every caller uses a safe call, so updates
     * are skipped when no repository is available.
     */
    private val widgetViewModelRepository: WidgetViewModelRepository?
        get() = widgetViewModelRepositoryProvider.getRepository()

    override fun start() {
        subscribeRecyclerEvents()
    }

    /**
     * Disposing a CompositeDisposable is final: anything added later, including a resubscription
     * from reset, is disposed at once.
     */
    override fun stop() {
        disposables.dispose()
        scheduleDisposable.dispose()
    }

    /**
     * clear, unlike dispose, keeps the composite usable. It must run before
     * subscribeRecyclerEvents, which refuses to subscribe while the composite is non-empty. The
     * round serials were disposed by clear, so the map is emptied and the next round load creates
     * fresh ones.
     */
    override fun reset() {
        disposables.clear()
        scheduleDisposable.set(null)
        roundDisposables.clear()
        subscribeRecyclerEvents()
    }

    private fun subscribeRecyclerEvents() {
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        observeWidgetsInserted(events.ofType(RecyclerViewEvent::class.java)).addTo(disposables)
    }

    /**
     * distinct by label holds for the subscription's lifetime, so a label already seen is not
     * loaded again until reset replaces this subscription. Example: inserts [A, B] then [A, C]
     * load A, B and C once each. An error from loadMatches ends the stream after being logged.
     */
    @VisibleForTesting
    fun observeWidgetsInserted(events: Observable<RecyclerViewEvent>): Disposable =
        events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .map { it.insertedWidgetViewModels.filterIsInstance<SportEntityScheduleViewModel>() }
            .flatMapIterable { it }
            .distinct { it.label }
            .subscribe(::loadMatches, Timber::e)

    /**
     * Exhaustive over the two entity kinds, so a new kind will not compile until it is handled
     * here.
     */
    @VisibleForTesting
    fun loadMatches(viewModel: SportEntityScheduleViewModel) = when (val entity = viewModel.entity) {
        is Competition -> loadCompetitionMatches(entity, viewModel)
        is Competitor -> loadCompetitorMatches(entity, viewModel)
    }

    @VisibleForTesting
    internal fun loadCompetitorMatches(
        entity: Competitor,
        scheduleViewModel: SportEntityScheduleViewModel
    ) {
        // Loading is shown on subscribe but hidden only on success; on failure the schedule widget
        // is refreshed and removed from the list before the error is logged.
        scheduledMatchesUseCase
            .getScheduledMatchesForCompetitor(entity.competitorId, entity.sportType)
            .flatMapCompletable { loadRelatedMatches(it, scheduleViewModel) }
            .doOnSubscribe { scheduleViewModel.showLoading() }
            .doOnError { removeWidgetViewModel(scheduleViewModel) }
            .subscribe({ scheduleViewModel.hideLoading() }, Timber::e)
            .addTo(disposables)
    }

    /**
     * The removal in doOnSubscribe runs before the fetch, so a reload replaces rather than
     * duplicates the match widgets; if the block is not a SportEntityScheduleBlock or has no
     * scheduleId, nothing is removed. The created view models are inserted as a side effect and
     * then dropped, leaving only completion or error.
     */
    @VisibleForTesting
    internal fun loadRelatedMatches(
        relatedMatches: List<SportRelatedMatch>,
        scheduleViewModel: SportEntityScheduleViewModel
    ): Completable = eventsForMatchesUseCase.getEventsForMatches(relatedMatches)
        .map { events -> toWidgetViewModels(events, scheduleViewModel.model) }
        .doOnSubscribe {
            (scheduleViewModel.block as? SportEntityScheduleBlock)?.scheduleId?.let { removeScheduledMatches(it) }
        }
        .doOnSuccess {
            updateScheduledMatches(it, scheduleViewModel)
        }
        .ignoreElement()

    /**
     * Order from the use case is kept, and each match carries the schedule's block, which
     * scheduledMatchesRemover later matches on scheduleId.
     */
    @VisibleForTesting
    internal fun toWidgetViewModels(
        relatedMatchWithEvents: List<SportRelatedMatchWithEvent>,
        scheduleModel: SportEntityScheduleModel
    ): List<WidgetViewModel> = relatedMatchWithEvents
        .map { toScheduledMatchModel(it, scheduleModel) }
        .map(::toWidgetViewModel)

    @VisibleForTesting
    internal fun toScheduledMatchModel(
        relatedMatchWithEvent: SportRelatedMatchWithEvent,
        scheduleModel: SportEntityScheduleModel
    ): SportScheduledMatchModel = SportScheduledMatchModel(
        block = scheduleModel.block,
        isSubscriptionRequired = scheduleModel.isSubscriptionRequired,
        matchWithEvent = relatedMatchWithEvent
    )

    /**
     * Passing eventSubject lets the new match widgets publish onto the same event stream this
     * controller reads.
     */
    @VisibleForTesting
    internal fun toWidgetViewModel(model: WidgetModel): WidgetViewModel =
        widgetViewModelFactory.createViewModel(model, eventSubject)

    @VisibleForTesting
    internal fun updateScheduledMatches(
        scheduledMatchViewModels: List<WidgetViewModel>,
        scheduleViewModel: SportEntityScheduleViewModel
    ) {
        widgetViewModelRepository?.updateWidgetViewModels(
            scheduledMatchesUpdater(scheduledMatchViewModels, scheduleViewModel)
        )
    }

    // Inserts the scheduled matches right after the schedule widget.
    @VisibleForTesting
    internal fun scheduledMatchesUpdater(
        scheduledMatchViewModels: List<WidgetViewModel>,
        scheduleViewModel: SportEntityScheduleViewModel
    ): WidgetViewModelRepository.Updater = WidgetViewModelRepository.Updater { widgetViewModels ->
        val index = widgetViewModels.indexOf(scheduleViewModel)
        // A schedule no longer in the list gives -1, and its matches are dropped. Example: [X, S,
        // Y] with matches [m1, m2] becomes [X, S, m1, m2, Y].
        if (index != -1) {
            widgetViewModels.addAll(index + 1, scheduledMatchViewModels)
        }
    }

    @VisibleForTesting
    internal fun removeScheduledMatches(scheduleId: String) {
        widgetViewModelRepository?.updateWidgetViewModels(scheduledMatchesRemover(scheduleId))
    }

    // Removes the scheduled match widgets that belong to the given schedule.
    @VisibleForTesting
    internal fun scheduledMatchesRemover(scheduleId: String): WidgetViewModelRepository.Updater =
        WidgetViewModelRepository.Updater { widgetViewModels ->
            val scheduledMatches = widgetViewModels.filter { widgetViewModel ->
                val block = widgetViewModel.block
                // Matches are collected first because each one is refreshed before removal; match
                // widgets from other schedules keep their own scheduleId and stay.
                widgetViewModel is SportScheduledMatchViewModel &&
                    block is SportEntityScheduleBlock &&
                    block.scheduleId == scheduleId
            }
            scheduledMatches.forEach { it.refresh() }
            widgetViewModels.removeAll(scheduledMatches)
        }

    @VisibleForTesting
    internal fun removeWidgetViewModel(widgetViewModel: WidgetViewModel) {
        // Refreshed before removal, the same order scheduledMatchesRemover uses.
        widgetViewModel.refresh()
        widgetViewModelRepository?.removeWidgetViewModel(widgetViewModel)
    }

    /* Schedule */

    @VisibleForTesting
    internal fun observeRoundSelected(
        events: Observable<SportEntityScheduleEvent>,
        scheduleViewModel: SportEntityScheduleViewModel,
        seasonScheduleSingle: Single<SportSeasonSchedule>
    ): Disposable = events.ofType<SportEntityScheduleEvent.RoundSelected>()
        .filter { roundEvent -> roundEvent.viewModel.label == scheduleViewModel.label }
        .flatMapSingle { event ->
            seasonScheduleSingle.map { it to event }
        }
        .subscribe(
            { loadRound(it.second.roundId, it.first, it.second.viewModel) },
            Timber::e
        )

    @VisibleForTesting
    internal fun loadCompetitionMatches(
        entity: Competition,
        scheduleViewModel: SportEntityScheduleViewModel
    ) {
        // defer plus cache calls the use case once, on first subscription, and replays the result
        // to the initial load and to every round selection, so changing rounds never refetches the
        // season. An error is cached as well and reaches later round selections, ending that
        // subscription.
        val sportSeasonScheduleSingle = Single
            .defer { seasonScheduleUseCase.getSportSeasonSchedule(entity.seasonId, entity.sportType) }
            .cache()

        // doOnSuccess steps run in order, so the rounds are set and loading is hidden before
        // showNearestRound starts the round load.
        sportSeasonScheduleSingle
            .doOnSubscribe { scheduleViewModel.showLoading() }
            .doOnError { removeWidgetViewModel(scheduleViewModel) }
            .doOnSuccess { scheduleViewModel.setRounds(it) }
            .doOnSuccess { scheduleViewModel.hideLoading() }
            .subscribe({ showNearestRound(it, scheduleViewModel) }, Timber::e)
            .addTo(disposables)

        // Only RoundSelected events whose view model label equals this schedule's label pass; each
        // is paired with the cached season and loads the chosen round into the event's view model.
        observeRoundSelected(events.ofType<SportEntityScheduleEvent>(), scheduleViewModel, sportSeasonScheduleSingle)
            .addTo(disposables)
    }

    @VisibleForTesting
    internal fun showNearestRound(
        seasonSchedule: SportSeasonSchedule,
        scheduleViewModel: SportEntityScheduleViewModel
    ) {
        // The nearest round is marked as selected in the view before its matches are loaded; with
        // no round found only an error is logged.
        seasonSchedule.findNearestRound()?.let { targetRound ->
            scheduleViewModel.updateSelectedRound(targetRound.toRoundLayout())
            loadRound(targetRound.id, seasonSchedule, scheduleViewModel)
        } ?: Timber.e("Could not find the nearest round.")
    }

    @VisibleForTesting
    internal fun loadRound(
        roundId: String,
        seasonSchedule: SportSeasonSchedule,
        scheduleViewModel: SportEntityScheduleViewModel
    ) {
        // An unknown roundId yields an empty list, which still removes the old match widgets and
        // inserts none.
        val relatedMatches = seasonSchedule.roundMatchesForRound(roundId)
        // This schedule's SerialDisposable disposes the previous round load when a new one is set,
        // so only the most recently requested round can still insert its match widgets.
        loadRelatedMatches(relatedMatches, scheduleViewModel)
            .doOnSubscribe { scheduleViewModel.showLoading() }
            .doOnError { scheduleViewModel.hideLoading() }
            .subscribe({ scheduleViewModel.hideLoading() }, Timber::e)
            .also { roundLoad ->
                roundDisposables.getOrPut(scheduleViewModel.label) {
                    // Registering the serial in disposables lets stop and reset dispose the latest
                    // round load as well.
                    SerialDisposable().also { serial -> disposables.add(serial) }
                }.set(roundLoad)
            }
    }

    companion object {
        @VisibleForTesting
        internal fun SportSeasonSchedule.findNearestRound(
            currentDate: Date = Date()
        ): SportSeasonSchedule.Round? {
            // Picks the round of the first match, in list order, whose start date is today or
            // after currentDate; matches without a start date are skipped. isToday compares
            // against the system clock and time zone, not currentDate. Example: yesterday (round
            // 1), tomorrow (round 2) gives round 2; all past gives the last match's round; no
            // matches gives null.
            return matches.firstOrNull {
                val startDate = it.startDate ?: return@firstOrNull false
                DateUtils.isToday(startDate.time) || startDate > currentDate
            }?.round ?: matches.lastOrNull()?.round
        }

        @VisibleForTesting
        internal fun SportSeasonSchedule.roundMatchesForRound(roundId: String) = matches
            .filter { match -> match.round.id == roundId }
            .map { it.relatedMatch }

        /**
         * Carries only the id and name into the view's round model.
         */
        @VisibleForTesting
        internal fun SportSeasonSchedule.Round.toRoundLayout() = SportEntityScheduleView.RoundsLayout.Round(
            id = id,
            name = name
        )

        @VisibleForTesting
        internal fun SportEntityScheduleViewModel.setRounds(sportSeasonSchedule: SportSeasonSchedule) {
            // Replaces the view's round list with every season round, in season order.
            updateRounds(sportSeasonSchedule.rounds.map { it.toRoundLayout() })
        }
    }
}
