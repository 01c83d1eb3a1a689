/*
 * Turns load-more, lifecycle and recycler-view events into RalraFen page loads and emits the
 * results as Action objects on one publish subject, which callers read through getActions. Events
 * are observed on the computation scheduler. Top widgets that stay attached start a first-page
 * load, and load-more clicks fetch an older page. Each loaded first page starts a
 * self-rescheduling refresh chain held in retrySubscriptions; hide or stop events clear these
 * chains, and show or start events restart them with zero delay. Pages get ads from metadata, and
 * the count of posts after the last ad is saved per id so the next older page can carry on the ad
 * spacing.
 */
package ch.blick.news.news.blu.controller.ralrafen

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.orZero
import ch.blick.news.news.blu.decorator.RalraFenPageDecorator
import ch.blick.news.news.data.ralrafen.RalraFen
import ch.blick.news.news.data.ralrafen.RalraFenPage
import ch.blick.news.news.data.ralrafen.RalraFenPageRepository
import ch.blick.news.news.interfaces.LifecycleEvent
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.tracking.RalraFenLoadMoreTracker
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.widgets.domain.entity.RalraFenBlock
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenLoadMoreModel
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenTopModel
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.ralrafen.loadmore.ui.RalraFenLoadMoreButtonClickEvent
import ch.blick.news.widgets.widgets.ralrafen.loadmore.ui.RalraFenLoadMoreEvent
import ch.blick.news.widgets.widgets.ralrafen.loadmore.ui.RalraFenLoadMoreImpressionEvent
import ch.blick.news.widgets.widgets.ralrafen.top.ui.RalraFenTopViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class RalraFenController(
	private val computationScheduler: Scheduler,
	private val ralraFenLoadMoreTracker: RalraFenLoadMoreTracker,
	private val ralraFenPageDecorator: RalraFenPageDecorator,
	private val ralraFenPageRepository: RalraFenPageRepository,
	private val events: Observable<Event>,
	private val metadataProvider: MetadataProvider
) {
	/**
	 * A PublishSubject replays nothing, so actions dispatched before a caller subscribes to
	 * getActions are lost.
	 */
	private val actionsSubject by lazy { createActionsSubject() }
	/**
	 * Exposes the same subject typed as Observable, so callers can read actions but not push them.
	 */
	private val actionsLazy by lazy<Observable<Action>> { actionsSubject }
	/**
	 * Holds the three event subscriptions; subscribeToEvents uses its size to refuse a second
	 * subscription.
	 */
	private val subscriptions = CompositeDisposable()
	/**
	 * Moves every event onto computationScheduler, so all handlers below, and the actions they
	 * dispatch, run there rather than on the thread that emitted the event.
	 */
	private val eventsLazy by lazy {
		events.observeOn(computationScheduler)
	}
	/**
	 * Kept apart from subscriptions so lifecycle events can clear polling chains without ending
	 * event handling.
	 */
	private val retrySubscriptions = CompositeDisposable()

	/**
	 * After dispose, a CompositeDisposable disposes anything added to it at once, so this
	 * controller can't be started again.
	 */
	fun disposeAll() {
		subscriptions.dispose()
		retrySubscriptions.dispose()
	}

	fun subscribeToEvents() {
		if (subscriptions.size() > 0) {
			Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
			return
		}
		subscribeToLoadMoreButtonEvents(eventsLazy.ofType(RalraFenLoadMoreEvent::class.java)).addTo(subscriptions)
		subscribeToLifecycleEvents(eventsLazy.ofType(LifecycleEvent::class.java)).addTo(subscriptions)
		subscribeToRecyclerViewEvents(eventsLazy.ofType(RecyclerViewEvent::class.java)).addTo(subscriptions)
	}

	/**
	 * Loads the newest page after the given delay and schedules the next load, using the page's
	 * refresh interval on success and the same delay on error.
	 */
	@VisibleForTesting
	fun scheduleRetryLoad(ralraFenId: String, delayInSeconds: Long): Disposable {
		// Each call returns its own composite, and the next link of the chain is added to it, so
		// disposing the returned value stops the whole chain. For example, delay 0 loads at once;
		// if the page's polling interval is 60, the next load comes 60 s later; an error in a
		// chain with delay 30 retries after 30 s.
		return CompositeDisposable().apply {
			Single
				.timer(delayInSeconds, TimeUnit.SECONDS, computationScheduler)
				.flatMap { loadPageById(ralraFenId) }
				.subscribe({
					scheduleRetryLoad(ralraFenId, it.pollingIntervalInSeconds).addTo(this)
				}, {
					// On error the same delay is reused; a chain started with 0 ends here and is
					// started again when the view is shown or started.
					if (delayInSeconds > 0) {
						scheduleRetryLoad(ralraFenId, delayInSeconds).addTo(this)
					}
					Timber.e(it)
				}).addTo(this)
		}

	}

	@VisibleForTesting
	fun retryAllPending() {
		// Each call adds new chains and clears none, so a second call without
		// clearRetrySubscriptions runs two chains per id.
		ralraFenPageRepository.getRalraFenIds().forEach { ralraFenId ->
			scheduleRetryLoad(ralraFenId, 0).addTo(retrySubscriptions)
		}
	}

	@VisibleForTesting
	fun clearRetrySubscriptions() {
		// clear, unlike dispose, leaves the composite usable, so retryAllPending can add new
		// chains later.
		retrySubscriptions.clear()
	}

	@VisibleForTesting
	fun subscribeToLoadMoreButtonEvents(events: Observable<RalraFenLoadMoreEvent>): Disposable {
		return CompositeDisposable().apply {

			// The click is tracked before loading starts. flatMapMaybe lets several loads run at
			// once, and onErrorComplete turns a failed load into completion, so one error doesn't
			// end the click stream.
			events.ofType(RalraFenLoadMoreButtonClickEvent::class.java)
				.doOnNext {
					ralraFenLoadMoreTracker.trackButtonClick(it.buttonText, getMetadata())
				}
				.map { it.viewModel.model }
				.flatMapMaybe { ralraFenLoadMoreModel ->
					val ralraFenId = ralraFenLoadMoreModel.ralraFenId
					// doOnSubscribe shows the indicator before the request; doFinally hides it
					// after success, error or disposal.
					loadMorePage(ralraFenLoadMoreModel)
						.doOnSubscribe { dispatchShowNextPageLoading(ralraFenId) }
						.doFinally { dispatchHideNextPageLoading(ralraFenId) }
						.doOnError { Timber.e(it) }
						.toMaybe()
						.onErrorComplete()
				}
				.subscribe({
					Timber.d("Load older RalraFenPage success.")
				}, {
					Timber.e(it)
				})
				.addTo(this)

			// distinct remembers every id for the life of the subscription, so each load-more
			// widget counts as one impression however often it is shown.
			events.ofType(RalraFenLoadMoreImpressionEvent::class.java)
				.map { it.viewModel.model.ralraFenId }
				.distinct()
				.subscribe(
					{ ralraFenLoadMoreTracker.trackImpression(getMetadata()) },
					{ Timber.e(it) }
				)
				.addTo(this)
		}
	}

	@VisibleForTesting
	fun subscribeToRecyclerViewEvents(events: Observable<RecyclerViewEvent>): Disposable {
		return CompositeDisposable().apply {
			// Top widgets that stay attached for at least 250 ms
			events
				.filter { it is AttachStateChangedEvent<*> && it.item is RalraFenTopViewModel }
				.map { it as AttachStateChangedEvent<RalraFenTopViewModel> }
				.groupBy { it.item }
				.flatMap {
					// The debounce runs per item, so only the state that lasts 250 ms quiet is
					// passed on. For example, attached at 0 ms and detached at 100 ms emits only
					// the detach at 350 ms, which the filter drops.
					it.debounce(250, TimeUnit.MILLISECONDS, computationScheduler)
						.filter { it.isAttached }
						.map { it.item }
				}
				.map { it.model }
				.distinct { it.ralraFenId }
				.filter {
					// Skips ids the repository already returns, as those are refreshed by retry
					// chains instead.
					!ralraFenPageRepository.getRalraFenIds().contains(it.ralraFenId)
				}
				.flatMapMaybe { ralraFenTopModel ->
					val ralraFenId = ralraFenTopModel.ralraFenId
					loadTopPage(ralraFenTopModel)
						.doOnSubscribe { dispatchShowFirstPageLoading(ralraFenId) }
						.doFinally { dispatchHideFirstPageLoading(ralraFenId) }
						.doOnError { Timber.e(it) }
						.toMaybe()
						.onErrorComplete()
				}
				.subscribe({
					// Polling starts only after the first page succeeds, and waits the page's
					// interval because that page is fresh.
					scheduleRetryLoad(it.ralraFenId, it.pollingIntervalInSeconds).addTo(retrySubscriptions)
				}, { Timber.e(it) })
				.addTo(this)

			// The button is shown when a RalraFen widget is inserted above the viewport and hidden
			// 5 s later; each insertion is delayed on its own, so two insertions 2 s apart send
			// two hide actions.
			events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
				.filter {
					isRalraFenInsertedAboveViewPort(it)
				}
				.map<WidgetViewModel> {
					// Never null here, because the filter above returns false when no inserted
					// RalraFen widget exists.
					getFirstInsertedRalraFenWidgetOrNull(it)
				}
				.map {
					(it.block as RalraFenBlock).ralraFenId
				}
				.doOnNext {
					showRalraFenScrollToTopCtaButton(it)
				}
				.delay(5000, TimeUnit.MILLISECONDS, computationScheduler)
				.subscribe({ dispatchHideScrollToTopCta() }, { Timber.e(it) })
				.addTo(this)
		}
	}

	@VisibleForTesting
	fun subscribeToLifecycleEvents(events: Observable<LifecycleEvent>): Disposable {
		return CompositeDisposable().apply {

			Observable.merge(
				events.ofType(LifecycleEvent.ViewHidden::class.java),
				events.ofType(LifecycleEvent.ViewStopped::class.java)
			).subscribe(
				{ clearRetrySubscriptions() },
				{ Timber.e(it) }
			).addTo(this)

			// Restarts a refresh with zero delay for every ralraFenId the repository holds, so a
			// shown view loads the newest pages at once.
			Observable.merge(
				events.ofType(LifecycleEvent.ViewShown::class.java),
				events.ofType(LifecycleEvent.ViewStarted::class.java)
			).subscribe(
				{ retryAllPending() },
				{ Timber.e(it) }
			).addTo(this)
		}
	}

	fun getActions(): Observable<Action> = actionsLazy

	/**
	 * Ads are inserted only when metadata and its ralraFenAd are both present; otherwise the page
	 * passes through unchanged. The count is saved before the insert action is emitted.
	 */
	private fun loadTopPage(ralraFenTopModel: RalraFenTopModel): Single<RalraFenPage> {
		return ralraFenPageRepository.loadLatestPage(ralraFenTopModel.toRalraFen())
			.map { ralraFenPage ->
				getMetadata()?.run {
					ralraFenAd?.let { ad ->
						ralraFenPageDecorator.insertAds(
							ralraFenTopModel.accentColor,
							ralraFenTopModel.adOffset,
							ralraFenTopModel.adStepSize,
							ad,
							ralraFenPage,
							ralraFenTopModel.subscriptionRequired,
							this
						)
					}
				} ?: ralraFenPage
			}
			.doOnSuccess(::savePostsCountAfterLastAd)
			.doOnSuccess(::insertFirstRalraFenPage)
	}

	/**
	 * Same as loadTopPage, but the ad offset comes from calculateAdStep, so spacing carries on
	 * from the previous page of the same id.
	 */
	private fun loadMorePage(ralraFenLoadMoreModel: RalraFenLoadMoreModel): Single<RalraFenPage> {
		return ralraFenPageRepository
			.getPreviousRalraFenPage(ralraFenLoadMoreModel.toRalraFen())
			.map {
				getMetadata()?.run {
					ralraFenAd?.let { ad ->
						ralraFenPageDecorator.insertAds(
							ralraFenLoadMoreModel.accentColor,
							calculateAdStep(
								ralraFenLoadMoreModel.adStepSize,
								ralraFenLoadMoreModel.ralraFenId
							),
							ralraFenLoadMoreModel.adStepSize,
							ad,
							it,
							ralraFenLoadMoreModel.subscriptionRequired,
							this
						)
					}
				} ?: it
			}
			.doOnSuccess(::savePostsCountAfterLastAd)
			.doOnSuccess(::insertOlderRalraFenPage)
	}

	/**
	 * Polled pages get no ads, and the saved post count is not updated.
	 */
	private fun loadPageById(ralraFenId: String): Single<RalraFenPage> {
		return ralraFenPageRepository
			.getNewestRalraFenPage(ralraFenId)
			.doOnSuccess(::insertNewestRalraFenPage)
	}

	@VisibleForTesting
	fun isRalraFenInsertedAboveViewPort(event: WidgetRecyclerView.WidgetsInsertedEvent): Boolean {
		val widgetViewModel = getFirstInsertedRalraFenWidgetOrNull(event) ?: return false
		val index = event.widgetViewModels.indexOf(widgetViewModel)
		// The index is taken in the full list. For example, a widget at index 2 with
		// firstVisibleItemPosition 5 counts as above; at index 5 it does not.
		return index >= 0 && index < event.firstVisibleItemPosition
	}

	@VisibleForTesting
	fun getFirstInsertedRalraFenWidgetOrNull(event: WidgetRecyclerView.WidgetsInsertedEvent): WidgetViewModel? =
		event.insertedWidgetViewModels.firstOrNull { it.block is RalraFenBlock }

	private fun dispatchHideFirstPageLoading(ralraFenId: String) {
		actionsSubject.onNext(HideRalraFenFirstPageLoadingIndicatorAction(ralraFenId))
	}

	private fun dispatchHideNextPageLoading(ralraFenId: String) {
		actionsSubject.onNext(HideRalraFenNextPageLoadingIndicatorAction(ralraFenId))
	}

	private fun dispatchHideScrollToTopCta() {
		actionsSubject.onNext(HideRalraFenScrollToTopCtaButtonAction)
	}

	private fun dispatchShowFirstPageLoading(ralraFenId: String) {
		actionsSubject.onNext(ShowRalraFenFirstPageLoadingIndicatorAction(ralraFenId))
	}

	private fun dispatchShowNextPageLoading(ralraFenId: String) {
		actionsSubject.onNext(ShowRalraFenNextPageLoadingIndicatorAction(ralraFenId))
	}

	private fun showRalraFenScrollToTopCtaButton(ralraFenId: String) {
		actionsSubject.onNext(ShowRalraFenScrollToTopCtaButtonAction(ralraFenId))
	}

	private fun insertFirstRalraFenPage(ralraFenPage: RalraFenPage) {
		actionsSubject.onNext(InsertFirstRalraFenPageAction(ralraFenPage))
	}

	private fun insertNewestRalraFenPage(ralraFenPage: RalraFenPage) {
		actionsSubject.onNext(InsertNewestRalraFenPageAction(ralraFenPage))
	}

	private fun insertOlderRalraFenPage(ralraFenPage: RalraFenPage) {
		actionsSubject.onNext(InsertOlderRalraFenPageAction(ralraFenPage))
	}

	private fun createActionsSubject(): Subject<Action> = PublishSubject.create<Action>()

	private fun getMetadata() = metadataProvider.getMetadata()

	@VisibleForTesting
	fun savePostsCountAfterLastAd(ralraFenPage: RalraFenPage) {
		// A page without ads leaves the saved count from an earlier page in place.
		findPostsCountAfterLastAd(ralraFenPage)?.let {
			ralraFenPageRepository.getPageIndices()[ralraFenPage.ralraFenId] = it
		}
	}

	/**
	 * Returns the number of posts after the last ad of the page, or null if the page has no ad.
	 */
	private fun findPostsCountAfterLastAd(ralraFenPage: RalraFenPage): Int? {
		val lastAdIndex = ralraFenPage.posts.indexOfLast {
			it is RalraFenPage.AdPost
		}
		// For example, 10 posts with the last ad at index 6 give 9 - 6 = 3.
		return if (lastAdIndex == -1) null else ralraFenPage.posts.lastIndex - lastAdIndex
	}

	@VisibleForTesting
	fun calculateAdStep(adStepSize: Int, ralraFenId: String): Int {
		// The result is floored at 0. For example, step size 5 with 3 saved posts gives 2; with 7
		// saved posts it gives 0.
		val pageIndex = ralraFenPageRepository.getPageIndices()[ralraFenId].orZero()
		return maxOf(0, adStepSize - pageIndex)
	}

	/**
	 * Marker type for everything sent through getActions.
	 */
	interface Action

	data class InsertFirstRalraFenPageAction(val ralraFenPage: RalraFenPage) : Action

	data class InsertNewestRalraFenPageAction(val ralraFenPage: RalraFenPage) : Action

	data class InsertOlderRalraFenPageAction(val ralraFenPage: RalraFenPage) : Action

	data class ShowRalraFenFirstPageLoadingIndicatorAction(val ralraFenId: String) : Action

	data class HideRalraFenFirstPageLoadingIndicatorAction(val ralraFenId: String) : Action

	data class ShowRalraFenNextPageLoadingIndicatorAction(val ralraFenId: String) : Action

	data class HideRalraFenNextPageLoadingIndicatorAction(val ralraFenId: String) : Action

	data class ShowRalraFenScrollToTopCtaButtonAction(val ralraFenId: String) : Action

	object HideRalraFenScrollToTopCtaButtonAction : Action

	/**
	 * Both conversions keep only accentColor, ralraFenId and subscriptionRequired.
	 */
	companion object {

		private fun RalraFenTopModel.toRalraFen(): RalraFen =
			RalraFen(accentColor, ralraFenId, subscriptionRequired)

		private fun RalraFenLoadMoreModel.toRalraFen(): RalraFen =
			RalraFen(accentColor, ralraFenId, subscriptionRequired)
	}
}
