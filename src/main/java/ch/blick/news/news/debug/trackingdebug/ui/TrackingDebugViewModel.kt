/*
 * Runs a debug screen that shows tracking event reports as a list with an optional details view.
 * `start` subscribes the handlers to `internalEventSubject` on the computation scheduler, then
 * creates the list view model. Both child view models publish their clicks into
 * `internalEventSubject`. The handlers turn those clicks into add or remove details actions, or
 * into a close event on the outer `eventSubject`. Screen actions reach consumers through `actions`
 * on the UI scheduler, and `start` must run before `release`.
 */
package ch.blick.news.news.debug.trackingdebug.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.tracking.FirebaseTrackingEventReport
import ch.blick.news.news.debug.trackingdebug.domain.factory.TrackingDebugViewDetailsViewModelFactory
import ch.blick.news.news.debug.trackingdebug.domain.factory.TrackingDebugViewListViewModelFactory
import ch.blick.news.news.debug.trackingdebug.ui.details.TrackingDebugViewDetailsBackClickEvent
import ch.blick.news.news.debug.trackingdebug.ui.details.TrackingDebugViewDetailsViewModel
import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListCloseClickEvent
import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListEventClickEvent
import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class TrackingDebugViewModel(
    private val computationScheduler: Scheduler,
    private val eventSubject: Subject<in TrackingDebugViewEvent>,
    private val detailsViewModelFactory: TrackingDebugViewDetailsViewModelFactory,
    private val listViewModelFactory: TrackingDebugViewListViewModelFactory,
    private val uiScheduler: Scheduler
) {

    private lateinit var listViewModel: TrackingDebugViewListViewModel
    /**
     * Null whenever no details screen is shown; `hasDetailsScreen` and therefore `onBackPressed`
     * rely on this.
     */
    private var detailsViewModel: TrackingDebugViewDetailsViewModel? = null

    /**
     * A PublishSubject drops actions emitted before anyone subscribes, so `actions` must be
     * subscribed before `start` emits the list screen.
     */
    private val actionSubject by lazy { PublishSubject.create<TrackingDebugViewModelAction>() }
    private val internalEventSubject by lazy { PublishSubject.create<TrackingDebugViewEvent>() }

    private val disposables = CompositeDisposable()

    /**
     * Handlers run on the computation scheduler, so actions are moved to `uiScheduler` before
     * consumers see them.
     */
    val actions: Observable<TrackingDebugViewModelAction>
        get() = actionSubject
            .hide()
            .observeOn(uiScheduler)

    // region Helper
    private val eventsOnComputation: Observable<TrackingDebugViewEvent>
        get() = internalEventSubject
            .hide()
            .observeOn(computationScheduler)

    // region Event actions
    @Synchronized
    private fun addDetailsScreen(report: FirebaseTrackingEventReport) {
        // Overwrites any previous reference, so only the latest details view model is tracked.
        detailsViewModel = detailsViewModelFactory.create(internalEventSubject, report)
        actionSubject.onNext(AddDetailsScreenAction(detailsViewModel!!))
    }

    @Synchronized
    private fun removeDetailsScreen() {
        detailsViewModel = null
        actionSubject.onNext(RemoveDetailsScreenAction)
    }

    private fun hasDetailsScreen() = detailsViewModel != null

    private fun addListScreen() {
        listViewModel = listViewModelFactory.create(internalEventSubject)
        actionSubject.onNext(AddListScreenAction(listViewModel))
    }
// endregion Event actions
    // endregion Helper

    // region Events
    @VisibleForTesting
    fun subscribeEvents(events: Observable<TrackingDebugViewEvent>): Disposable = CompositeDisposable().also {
        // DetailView
        events.ofType(TrackingDebugViewDetailsBackClickEvent::class.java)
            .subscribe({ removeDetailsScreen() }, Timber::e)
            .addTo(it)
        // ListView
        events.ofType(TrackingDebugViewListEventClickEvent::class.java)
            .map { event -> event.report }
            .subscribe(::addDetailsScreen, Timber::e)
            .addTo(it)
        // A close click has the same effect as back with no details open: a close event on the
        // outer subject.
        events.ofType(TrackingDebugViewListCloseClickEvent::class.java)
            .map { TrackingDebugViewCloseEvent }
            .subscribe(eventSubject::onNext, Timber::e)
            .addTo(it)
    }
// endregion Events

    // region Lifecycle
    fun start() {
        // Subscribing before the list is created means every event the list publishes reaches the
        // handlers.
        subscribeEvents(eventsOnComputation).addTo(disposables)

        addListScreen()
    }

    fun release() {
        disposables.dispose()
        // If `start` never ran, the lateinit `listViewModel` is unset and this throws.
        listViewModel.stop()
        actionSubject.onNext(ReleaseResourcesAction)
    }

    @Synchronized
    fun onBackPressed() {
        // For example, with details open, back removes them; a second back, with only the list
        // left, emits the close event.
        if (hasDetailsScreen()) {
            removeDetailsScreen()
        } else {
            eventSubject.onNext(TrackingDebugViewCloseEvent)
        }
    }
// endregion Lifecycle
}
