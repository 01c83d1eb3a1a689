/*
 * Drives TOI teaser widgets from the screen's shared event stream. It keeps the set of attached
 * teasers, plays or pauses teaser video players on visibility and lifecycle changes, loads sport
 * or ticker data for newly inserted teasers, and turns clicks into navigation and tracking.
 * `start` builds the three event subscriptions into `disposables`. `reset` clears them, empties
 * the attached set, then subscribes again. `stop` disposes the composite, and RxJava disposes
 * anything added to a disposed composite at once, so `stop` is final.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.data.ralrafen.RalraFenTeaserPost
import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenTeaserPostsRemoteDataSource
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.extensions.ofAttachStateChangedEventType
import ch.blick.news.news.extensions.visibleForAtLeast
import ch.blick.news.news.interfaces.LifecycleEvent
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.RecommendedWidgetImpressionEvent
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerEvent
import ch.blick.news.news.tracking.TeaserToiTracker
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.sport.domain.contract.api.GetSportEventUseCase
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiModel
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiClickEvent
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiEvent
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.flatMapIterable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

internal class TeaserToiController(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val screenViewModelsObservable: Observable<ScreenViewModels>,
    private val widgetControllerEventSubject: Subject<WidgetControllerEvent>,
) : WidgetController {

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * One mutable set instance is seeded here, changed in place and re-emitted on each attach
     * change. The timer thread in `startTeasersDelayed` reads it too, so every access locks on the
     * set itself. The `BehaviorSubject` always holds a value, so the `withLatestFrom` calls below
     * never drop events while waiting for a first emission.
     */
    val subject: Subject<MutableSet<TeaserToiViewModel>> by lazy {
        BehaviorSubject.createDefault<MutableSet<TeaserToiViewModel>>(LinkedHashSet())
    }
    /**
     * Read again from the provider on every access, so clicks and impressions use the metadata
     * current at that moment.
     */
    private val metadata: Metadata? get() = metadataProvider.getMetadata()
    private val remoteDataSource: RalraFenTeaserPostsRemoteDataSource by inject(RalraFenTeaserPostsRemoteDataSource::class.java)
    private val sportUseCase: GetSportEventUseCase by inject(GetSportEventUseCase::class.java)
    private val tracker: TeaserToiTracker by inject(TeaserToiTracker::class.java)

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    override fun reset() {
        // `clear`, unlike `dispose`, leaves the composite usable for the resubscribe below. The
        // empty set is pushed first so later attach and start events do not act on teasers from
        // before the reset.
        disposables.clear()
        subject.onNext(LinkedHashSet())
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Guards against a second `start`, or a `start` after `reset`, doubling every subscription
        // and so every play, track and navigation.
        if (disposables.size() > 0) {
            Timber.d("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeToLifecycleEvents(events.ofType(LifecycleEvent::class.java), screenViewModelsObservable).addTo(disposables)
        subscribeToRecyclerViewEvents(events.ofType(RecyclerViewEvent::class.java)).addTo(disposables)
        subscribeToTeaserEvents(events.ofType(TeaserToiEvent::class.java)).addTo(disposables)
    }

    /**
     * True means a video teaser whose player is idle, so it may be started.
     * `isFooterHiddenWithPlayer` is the opposite case, a playing player that may need pausing.
     */
    @VisibleForTesting
    internal fun isFooterVisibleWithPlayer(teaserToiViewModel: TeaserToiViewModel): Boolean =
        teaserToiViewModel.hasVideo && !teaserToiViewModel.isPlayerPlaying

    @VisibleForTesting
    internal fun isFooterHiddenWithPlayer(teaserToiViewModel: TeaserToiViewModel): Boolean =
        teaserToiViewModel.hasVideo && teaserToiViewModel.isPlayerPlaying

    @VisibleForTesting
    internal fun fetchTickerPosts(ralraFenId: String): Single<List<TeaserToiViewModel.TickerPost>> =
        remoteDataSource.fetchTeaserPosts(ralraFenId).map { posts -> posts.map { toTickerPost(it) } }

    @VisibleForTesting
    internal fun toTickerPost(ralraFenTeaserPost: RalraFenTeaserPost): TeaserToiViewModel.TickerPost =
        TeaserToiViewModel.TickerPost(ralraFenTeaserPost.publishedDate, ralraFenTeaserPost.title)

    /**
     * Errors from the block are only logged. Disposing the returned handle before the delay ends
     * cancels the block.
     */
    @VisibleForTesting
    internal fun scheduleDelayed(delayInMs: Long, block: () -> Unit): Disposable =
        Single.timer(delayInMs, TimeUnit.MILLISECONDS, computationScheduler).subscribe(
            { block.invoke() }, { Timber.e(it) }
        )

    @VisibleForTesting
    internal fun handleViewModelType(viewModel: TeaserToiViewModel) {
        when (val type = viewModel.type) {
            is TeaserToiViewModel.Type.Default -> Unit
            is TeaserToiViewModel.Type.Sport -> handleSportType(type, viewModel)
            is TeaserToiViewModel.Type.Ticker -> handleTickerType(type, viewModel)
        }
    }

    @VisibleForTesting
    internal fun handleSportType(type: TeaserToiViewModel.Type.Sport, viewModel: TeaserToiViewModel) {
        val matchId = type.sport
        // The footer is shown before `updateSport` runs on the same result. A failed lookup shows
        // the placeholder instead. The subscription goes into `disposables`, so a `reset` cancels
        // a lookup still in flight.
        sportUseCase.getSportEvent(matchId.matchId, matchId.sportType)
            .subscribeOn(computationScheduler)
            .doOnSuccess { viewModel.showSportFooter() }
            .subscribe({ response -> viewModel.updateSport(response) }) {
                Timber.d(it)
                viewModel.showPlaceholder()
            }.addTo(disposables)
    }

    @VisibleForTesting
    internal fun handleTickerType(type: TeaserToiViewModel.Type.Ticker, viewModel: TeaserToiViewModel) {
        // No scheduler is set here, so callbacks run wherever the remote data source emits. A
        // failure falls back to the placeholder, as in the sport case.
        fetchTickerPosts(type.ralraFenId).subscribe({ posts ->
            viewModel.updateTicker(posts)
        }) {
            Timber.d(it)
            viewModel.showPlaceholder()
        }.addTo(disposables)
    }

    @VisibleForTesting
    internal fun subscribeToRecyclerViewEvents(events: Observable<RecyclerViewEvent>): Disposable {
        val disposable = CompositeDisposable()

        // Keeps the set of currently attached teasers up to date
        events.ofAttachStateChangedEventType<TeaserToiViewModel>()
            .withLatestFrom(
                subject,
                BiFunction<AttachStateChangedEvent<TeaserToiViewModel>, MutableSet<TeaserToiViewModel>, MutableSet<TeaserToiViewModel>> { event, visibleViewModels ->
                    if (event.isAttached) {
                        // Because it is a set, a repeated attach event for the same view model
                        // adds nothing.
                        synchronized(visibleViewModels) { visibleViewModels.add(event.item) }
                    } else {
                        synchronized(visibleViewModels) { visibleViewModels.remove(event.item) }
                    }
                    visibleViewModels
                })
            .subscribe({ subject.onNext(it) }) {
                Timber.e(it)
            }.addTo(disposable)

        // A teaser that leaves the list while its player is running is paused straight away.
        events.ofAttachStateChangedEventType<TeaserToiViewModel>()
            .filter { !it.isAttached }
            .map { it.item }
            .filter { isFooterHiddenWithPlayer(it) }
            .subscribe({ it.pausePlayer() }) {
                Timber.e(it)
            }.addTo(disposable)

        // Emits teasers that have stayed visible for at least 400 ms. The three streams below all
        // share this source.
        val visibleTeasers = events.visibleForAtLeast<TeaserToiViewModel>(400L, computationScheduler)

        visibleTeasers
            .filter { isFooterVisibleWithPlayer(it) }
            .subscribe({ it.playerViewModel?.play() }) {
                Timber.e(it)
            }.addTo(disposable)

        // Deduplicated by label for the life of this subscription. Each label is counted as an
        // impression once, until a `reset` builds a new subscription.
        visibleTeasers
            .distinct { it.label }
            .map { it.model }
            .filter { it.track }
            .subscribe({ trackImpression(it) }) {
                Timber.e(it)
            }.addTo(disposable)

        // Each offer id produces one impression event, even if several teasers carry it or it
        // scrolls into view again.
        visibleTeasers
            .filter { it.model.aureusOfferId != null }
            .map { it.model.aureusOfferId!! }
            .distinct()
            .map { RecommendedWidgetImpressionEvent(listOf(it)) }
            .subscribe({ widgetControllerEventSubject.onNext(it) }) {
                Timber.e(it)
            }.addTo(disposable)

        // Inserted batches are flattened to single teasers. Sport or ticker loading starts once
        // per label, so a re-inserted teaser does not fetch again.
        events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .map { it.insertedWidgetViewModels }
            .map { it.filterIsInstance<TeaserToiViewModel>() }
            .flatMapIterable()
            .distinct { it.label }
            .subscribe({ handleViewModelType(it) }) {
                Timber.e(it)
            }.addTo(disposable)
        return disposable
    }

    @VisibleForTesting
    internal fun subscribeToLifecycleEvents(
        events: Observable<LifecycleEvent>,
        screenViewModelsObservable: Observable<ScreenViewModels>
    ): Disposable {
        val disposable = CompositeDisposable()
        // Holds the one start scheduled by the latest show or start event. Setting it disposes the
        // previous one. For example, ViewShown at 0 ms schedules a play at 400 ms, and ViewHidden
        // at 200 ms sets null and cancels it, so nothing plays.
        val pendingStart = SerialDisposable()
        disposable.add(pendingStart)
        Observable.merge<LifecycleEvent>(
            events.ofType(LifecycleEvent.ViewHidden::class.java),
            events.ofType(LifecycleEvent.ViewStopped::class.java)
        ).doOnNext { pendingStart.set(null) }.withLatestFrom(
            screenViewModelsObservable,
            BiFunction<LifecycleEvent, ScreenViewModels, List<TeaserToiViewModel>> { _, screenViewModels ->
                screenViewModels.widgetViewModels.filterIsInstance<TeaserToiViewModel>()
            }).subscribe({ stopRunningTeasers(it) }) {
            Timber.e(it)
        }.addTo(disposable)

        Observable.merge<LifecycleEvent>(
            events.ofType(LifecycleEvent.ViewShown::class.java),
            events.ofType(LifecycleEvent.ViewStarted::class.java)
        ).withLatestFrom(
            subject,
            BiFunction<LifecycleEvent, MutableSet<TeaserToiViewModel>, MutableSet<TeaserToiViewModel>> { _, visibleViewModels ->
                visibleViewModels
            }).subscribe({ pendingStart.set(startTeasersDelayed(it)) }) {
            Timber.e(it)
        }.addTo(disposable)
        return disposable
    }

    @VisibleForTesting
    internal fun subscribeToTeaserEvents(events: Observable<TeaserToiEvent>): Disposable = events.ofType(TeaserToiClickEvent::class.java)
        .map { it.viewModel.model }
        .doOnNext { openLink(it.aureusOfferId, it.link) }
        .filter { it.track }
        .subscribe(
            { trackClick(it) },
            { Timber.e(it) }
        )

    internal fun stopRunningTeasers(teaserToiViewModels: List<TeaserToiViewModel>) {
        teaserToiViewModels.filter { isFooterHiddenWithPlayer(it) }.forEach { it.pausePlayer() }
    }

    internal fun startTeasersDelayed(teaserToiViewModels: Set<TeaserToiViewModel>): Disposable =
        scheduleDelayed(400L) {
            // The copy is taken under the lock because attach events may change the set during the
            // delay. Play is then called on the snapshot outside the lock.
            synchronized(teaserToiViewModels) { teaserToiViewModels.toList() }
                .filter { isFooterVisibleWithPlayer(it) }.forEach { it.playerViewModel?.play() }
        }

    private fun openLink(aureusOfferId: String?, link: Link) {
        navigationController.goToLink(aureusOfferId, link, metadata = metadata)
    }

    internal fun trackClick(model: TeaserToiModel) {
        tracker.trackClick(metadata, model)
    }

    internal fun trackImpression(model: TeaserToiModel) {
        tracker.trackImpression(metadata, model)
    }
}
