/*
 * Drives the sport table widgets in a widget list from the shared event stream. When table view
 * models are inserted, it first fills them with empty placeholder rows. It then combines the ids
 * of the teams that are playing, taken from the page metadata or from the match's sport event,
 * with standings that are re-fetched at the interval each response carries, and pushes the
 * normalized result into the view model. Clicks on a sponsor or a team navigate to a link, and
 * sponsor clicks and impressions are tracked. Every long-lived subscription ends up in one
 * CompositeDisposable that start, reset and stop manage.
 */
package ch.blick.news.news.blu.controller.sport.table

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isEntitySection
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.tracking.WelriTorSponsorTracker
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.sport.domain.contract.api.GetSportEventUseCase
import ch.blick.news.sport.domain.contract.api.GetSportStandingsUseCase
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventF1
import ch.blick.news.sport.domain.entity.event.SportEventHockey
import ch.blick.news.sport.domain.entity.event.SportEventSki
import ch.blick.news.sport.domain.entity.event.SportEventSoccer
import ch.blick.news.sport.domain.entity.event.SportEventTennis
import ch.blick.news.sport.domain.entity.standing.SportStandings
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.widgets.widgets.sport.table.blu.factory.WelriTorEmptyStandingModelFactory
import ch.blick.news.widgets.widgets.sport.table.blu.normalizer.WelriTorStandingsNormalizer
import ch.blick.news.widgets.widgets.sport.table.ui.WelriTorEvent
import ch.blick.news.widgets.widgets.sport.table.ui.WelriTorViewModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.flatMapIterable
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.util.concurrent.TimeUnit

class WelriTorController(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
) : WidgetController {

    /**
     * Holds the two event subscriptions and every standings stream started by loadStandings, so
     * clearing it also stops polling; subscribeEvents uses its size as the already-subscribed
     * check.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Koin injection is lazy: each dependency is resolved at its first access through the getters
     * below, not when the controller is constructed.
     */
    private val sportEventUseCaseLazy: Lazy<GetSportEventUseCase> = KoinJavaComponent.inject(GetSportEventUseCase::class.java)
    private val sportStandingsUseCaseLazy: Lazy<GetSportStandingsUseCase> = KoinJavaComponent.inject(GetSportStandingsUseCase::class.java)
    private val topicUseCaseLazy: Lazy<TopicDomain.UseCase.GetTopicBySportRadarId> = KoinJavaComponent.inject(TopicDomain.UseCase.GetTopicBySportRadarId::class.java)
    private val emptyStandingModelFactoryLazy: Lazy<WelriTorEmptyStandingModelFactory> = KoinJavaComponent.inject(WelriTorEmptyStandingModelFactory::class.java)
    private val sponsorTrackerLazy: Lazy<WelriTorSponsorTracker> = KoinJavaComponent.inject(WelriTorSponsorTracker::class.java)
    private val standingsNormalizerLazy: Lazy<WelriTorStandingsNormalizer> = KoinJavaComponent.inject(WelriTorStandingsNormalizer::class.java)

    override fun start() = subscribeEvents()

    /**
     * Unlike clear, dispose leaves the container disposed, and RxJava disposes at once anything
     * added to it afterwards.
     */
    override fun stop() = disposables.dispose()

    override fun reset() {
        // Clearing also cancels running standings polls, which brings the size back to 0 so
        // subscribeEvents passes its guard.
        disposables.clear()
        subscribeEvents()
    }

    private fun subscribeEvents() {
        // Because loadStandings adds to the same container, the size can be above 0 from polling
        // alone; a repeated start then only logs and does not subscribe a second time.
        when (disposables.size()) {
            0 -> {
                val recyclerViewEvents = events.ofType(RecyclerViewEvent::class.java)
                subscribeToRecyclerViewEvents(recyclerViewEvents).addTo(disposables)

                val welriTorEvents = events.ofType(WelriTorEvent::class.java)
                subscribeToWelriTorEvents(welriTorEvents).addTo(disposables)
            }
            else -> Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
        }
    }

    private val sportEventUseCase: GetSportEventUseCase get() = sportEventUseCaseLazy.value
    private val sportStandingsUseCase: GetSportStandingsUseCase get() = sportStandingsUseCaseLazy.value
    private val topicUseCase: TopicDomain.UseCase.GetTopicBySportRadarId get() = topicUseCaseLazy.value
    private val emptyStandingModelFactory: WelriTorEmptyStandingModelFactory get() = emptyStandingModelFactoryLazy.value
    private val sponsorTracker: WelriTorSponsorTracker get() = sponsorTrackerLazy.value
    private val standingsNormalizer: WelriTorStandingsNormalizer get() = standingsNormalizerLazy.value
    /**
     * Read on every access, so tracking and navigation use the metadata current when the event
     * arrives, not when the controller was built.
     */
    private val metadata: Metadata? get() = metadataProvider.getMetadata()

    private fun trackSponsorClickEvent(link: Link) = sponsorTracker.trackTableSponsorClick(link, metadata)
    private fun trackSponsorImpressionEvent(link: Link) = sponsorTracker.trackTableSponsorImpression(link, metadata)

    private fun goToLink(link: Link) = navigationController.goToLink(link = link, metadata = metadata)

    /**
     * A failed lookup is turned into an empty completion, so that click is dropped while the
     * team-click stream keeps running.
     */
    private fun loadTeamTopic(sportRadarId: String): Maybe<TopicEntity> = topicUseCase.getTopicBySportRadarId(sportRadarId = sportRadarId).toMaybe().onErrorComplete()

    @VisibleForTesting
    fun subscribeToWelriTorEvents(events: Observable<WelriTorEvent>): Disposable {
        val disposable = CompositeDisposable()

        // Sponsor clicks without a link are filtered out first, which keeps the double !! below
        // from throwing; the click is tracked before navigation starts.
        events
            .ofType(WelriTorEvent.WelriTorSponsorClickEvent::class.java)
            .filter { event -> event.viewModel.model.sponsor?.link != null }
            .map { event -> event.viewModel.model.sponsor!!.link!! }
            .doOnNext { link -> trackSponsorClickEvent(link = link) }
            .subscribe({ link -> goToLink(link) }, { throwable -> Timber.e(throwable) })
            .addTo(disposable)

        // flatMapMaybe runs topic lookups for successive clicks concurrently, and a topic without
        // a link is skipped.
        events
            .ofType(WelriTorEvent.WelriTorTeamClickEvent::class.java)
            .flatMapMaybe { event -> loadTeamTopic(sportRadarId = event.sportRadarId) }
            .filter { topic -> topic.link != null }
            .map { topic -> topic.link!! }
            .subscribe({ link -> goToLink(link) }, { throwable -> Timber.e(throwable) })
            .addTo(disposable)

        // Returning one composite lets the caller add or dispose both click streams as a single
        // unit.
        return disposable
    }

    @VisibleForTesting
    fun loadPlayingTeamIds(metadata: Metadata?, sportType: SportType): Single<Set<String>> {
        // return the sport radar id from the metadata of an entity section
        if (metadata != null && metadata.isEntitySection()) {
            // On an entity section with a non-blank id, only that team is returned, e.g. setOf(id)
            // for a team page, whatever the sport type.
            val sportRadarId = metadata.sportsData?.sportRadarId
            if (!sportRadarId.isNullOrBlank()) {
                return Single.just(setOf(sportRadarId))
            }
        }

        // return empty if sport type does not support standings
        if (!sportType.supportsStandings()) {
            return Single.just(emptySet<String>())
        }

        // otherwise load the playing team ids from the sport event of the match
        val matchId = metadata?.matchId
        // For soccer or hockey with a match id, the result is the home and away team ids; a
        // failing event lookup yields an empty set, so the standings still render without
        // highlighted teams.
        return when {
            !matchId.isNullOrBlank() -> sportEventUseCase
                .getSportEvent(
                    eventId = matchId,
                    sportType = sportType,
                )
                .map { event -> event.getSportRadarIds() }
                .onErrorReturn { emptySet<String>() }
            else -> {
                Timber.e("Unable to load playing teams sport radar ids because matchId is missing.")
                Single.just(emptySet<String>())
            }
        }
    }

    /**
     * Recursive polling: after the delay on computationScheduler it fetches once, and if the
     * response carries an interval it emits that response and concatWith subscribes to the next
     * fetch only after it completes. With an interval of 30000 this fetches at 0, 30 s, 60 s and
     * so on, for as long as responses keep an interval. A null interval ends the stream, and an
     * error ends the whole chain.
     */
    @VisibleForTesting
    fun pollStandings(delayInMs: Long = 0L, eventId: String, sportType: SportType): Observable<SportStandings> = Single
        .timer(delayInMs, TimeUnit.MILLISECONDS, computationScheduler)
        .flatMap { sportStandingsUseCase.getSportStandings(eventId, sportType) }
        .flatMapObservable { standings ->
            standings.pollIntervalInMilliseconds?.let { pollIntervalInMilliseconds ->
                Observable.just(standings).concatWith(pollStandings(pollIntervalInMilliseconds, eventId, sportType))
            } ?: Observable.just(standings)
        }

    @VisibleForTesting
    fun loadStandings(metadata: Metadata?, welriTorViewModel: WelriTorViewModel) {
        // combineLatest emits only after both sources have produced a value. The team-id Single
        // emits once, so each polled standings response is normalized again with the same ids. The
        // subscription goes into disposables, so reset or stop cancels the polling.
        Observable
            .combineLatest(
                loadPlayingTeamIds(metadata = metadata, sportType = welriTorViewModel.model.sportType)
                    .toObservable()
                    .subscribeOn(computationScheduler),
                pollStandings(eventId = welriTorViewModel.model.eventId, sportType = welriTorViewModel.model.sportType)
                    .subscribeOn(computationScheduler),
                BiFunction<Set<String>, SportStandings, SportStandings> { playingTeamIds, standings -> standingsNormalizer.normalize(playingTeamIds, standings, welriTorViewModel.model) },
            )
            .subscribe({ welriTorViewModel.updateStandings(it) }, { Timber.e(it) })
            .addTo(disposables)
    }

    @VisibleForTesting
    fun setStandingsPlaceholders(welriTorViewModel: WelriTorViewModel) {
        // Only positive team counts become placeholders. For example, [10, 0, 8] gives two empty
        // tables with 10 and 8 rows. A null list or one with no positive counts leaves the view
        // model untouched.
        welriTorViewModel.model.numOfTeams
            ?.filter { it > 0 }
            ?.takeIf { it.isNotEmpty() }
            ?.let { numOfTeams ->
                emptyStandingModelFactory
                    .let { factory ->
                        SportStandings(
                            outcomeTypeColors = emptyMap(),
                            pollIntervalInMilliseconds = null,
                            standings = numOfTeams.map { num -> factory.createEmptyStanding(rowsCount = num) },
                        )
                    }
                    .let { standings -> welriTorViewModel.updateStandings(standings) }
            }
    }

    @VisibleForTesting
    fun subscribeToRecyclerViewEvents(events: Observable<RecyclerViewEvent>): Disposable {
        val disposable = CompositeDisposable()

        // distinct by label holds for the life of this subscription, so a table re-inserted under
        // the same label neither gets new placeholders nor starts a second poll until reset
        // resubscribes.
        events
            .ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .map { event -> event.insertedWidgetViewModels.filterIsInstance<WelriTorViewModel>() }
            .flatMapIterable()
            .distinct { welriTorViewModel -> welriTorViewModel.label }
            .doOnNext { welriTorViewModel -> setStandingsPlaceholders(welriTorViewModel = welriTorViewModel) }
            .subscribe({ welriTorViewModel -> loadStandings(metadata = metadata, welriTorViewModel = welriTorViewModel) }, { throwable -> Timber.e(throwable) })
            .addTo(disposable)

        // track the sponsor impression of sport tables that stay attached for at least 400 ms
        events
            .filter { event -> event is AttachStateChangedEvent<*> && event.item is WelriTorViewModel }
            .map { event -> @Suppress("UNCHECKED_CAST") (event as AttachStateChangedEvent<WelriTorViewModel>) }
            .groupBy { event -> event.item }
            .flatMap { observableGroup ->
                observableGroup
                    .debounce(400, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { event -> event.isAttached }
                    .map { event -> event.item }
            }
            .distinct { welriTorViewModel -> welriTorViewModel.label }
            .filter { welriTorViewModel -> welriTorViewModel.model.sponsor?.link != null }
            .map { welriTorViewModel -> welriTorViewModel.model.sponsor!!.link!! }
            .subscribe({ link -> trackSponsorImpressionEvent(link = link) }, { throwable -> Timber.e(throwable) })
            .addTo(disposable)

        // In the impression stream above, groupBy gives each table its own debounce, so events for
        // one table don't cancel another's timer. The debounce emits only the last state after 400
        // ms without change, and only attached states are counted. distinct by label then tracks
        // each sponsor impression at most once per subscription.
        return disposable
    }

    companion object {
        /**
         * Only soccer and hockey events add ids, and a team without an id is skipped: a home id
         * plus a null away id gives a one-element set. F1, ski and tennis events give an empty
         * set.
         */
        @VisibleForTesting
        fun SportEvent.getSportRadarIds(): Set<String> = mutableSetOf<String>()
            .also {
                when (this) {
                    is SportEventSoccer -> {
                        homeTeam.sportRadarId?.let { teamId -> it.add(teamId) }
                        awayTeam.sportRadarId?.let { teamId -> it.add(teamId) }
                    }
                    is SportEventHockey -> {
                        homeTeam.sportRadarId?.let { teamId -> it.add(teamId) }
                        awayTeam.sportRadarId?.let { teamId -> it.add(teamId) }
                    }
                    is SportEventF1 -> Unit
                    is SportEventSki -> Unit
                    is SportEventTennis -> Unit
                }
            }

        /**
         * The when is used as an expression over the enum without else, so a new SportType fails
         * to compile until it is given a value here.
         */
        @VisibleForTesting
        fun SportType.supportsStandings(): Boolean = when (this) {
            SportType.FORMULA_1 -> false
            SportType.HOCKEY -> true
            SportType.SKI -> false
            SportType.SOCCER -> true
            SportType.TENNIS -> false
        }
    }
}
