/*
 * Tracks impressions and clicks of sport banners, opens the link of a clicked banner, and removes
 * a banner once its scoreboard reports a finished event. Three Rx pipelines do this work: recycler
 * attach events feed impression tracking, banner click events feed click tracking and navigation,
 * and scoreboard events are paired with the latest screen view models to find the banner to
 * remove. All three subscriptions live in one CompositeDisposable. start() subscribes them,
 * reset() clears and resubscribes, and stop() disposes them.
 */
package ch.blick.news.news.blu.controller.sport.banner

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.configuration.enums.Language
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardControllerEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerEvent
import ch.blick.news.news.tracking.SportBannerTracker
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.widgets.domain.entity.SportScoreboardBlock
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.sportbanner.ui.SportBannerClickEvent
import ch.blick.news.widgets.widgets.sport.sportbanner.ui.SportBannerEvent
import ch.blick.news.widgets.widgets.sport.sportbanner.ui.SportBannerViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportBannerController(
	private val computationScheduler: Scheduler,
	private val events: Observable<Event>,
	private val metadataProvider: MetadataProvider,
	private val navigationController: NavigationController,
	private val screenViewModelsObservable: Observable<ScreenViewModels>,
	private val widgetControllerEventSubject: Subject<WidgetControllerEvent>,
	private val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider
) : WidgetController {

	/**
	 * Holds the three pipeline subscriptions; its size() is the guard that blocks subscribing
	 * twice.
	 */
	private val subscriptions = CompositeDisposable()

	private val newsConfiguration: NewsConfiguration by KoinJavaComponent.inject(NewsConfiguration::class.java)
	private val sportBannerTracker: SportBannerTracker by KoinJavaComponent.inject(SportBannerTracker::class.java)

	/**
	 * Lazy, so the observeOn wrapper is built once; scoreboard events are then handled on the
	 * computation scheduler.
	 */
	private val widgetControllerEvents: Observable<WidgetControllerEvent> by lazy {
		widgetControllerEventSubject.observeOn(computationScheduler)
	}

	private fun goToLink(link: Link) = navigationController.goToLink(link = link, metadata = metadata)
	/**
	 * The view model is refreshed before it is removed; if the provider returns no repository,
	 * only the refresh happens.
	 */
	private fun removeWidget(widgetViewModel: WidgetViewModel) {
		widgetViewModel.refresh()
		widgetViewModelsRepository?.removeWidgetViewModel(widgetViewModel)
	}

	/**
	 * Asks the provider again on every access, so no repository reference is kept.
	 */
	private val widgetViewModelsRepository: WidgetViewModelRepository? get() = widgetViewModelRepositoryProvider.getRepository()

	/**
	 * The label is the key used to deduplicate impressions, while the tracker itself receives
	 * model.name.
	 */
	private val SportBannerViewModel.sportBannerName: String get() = label

	private fun trackBannerView(model: SportBannerViewModel) = trackBannerView(model.model.name)
	private fun trackBannerView(sportBannerName: String?) = sportBannerTracker.trackBannerImpression(metadata, sportBannerName)

	private fun trackBannerClick(event: SportBannerClickEvent) = trackBannerClick(event.viewModel.model.name)
	private fun trackBannerClick(sportBannerName: String?) = sportBannerTracker.trackBannerClick(metadata, sportBannerName)

	private val SportBannerClickEvent.clickedLink: Link.HttpUrl get() = viewModel.model.link

	/**
	 * A finished event counts only when the configured language is German.
	 */
	private fun SportScoreboardControllerEvent.SportEventLoaded.isLoadedFinished() = isFinishedInGerman(sportEvent.isFinished)

	class SportBannerViewModelNotFoundException(message: String) : Exception(message)

	/**
	 * Only SportBannerViewModel instances on the screen are searched; a miss throws
	 * SportBannerViewModelNotFoundException.
	 */
	private fun SportScoreboardControllerEvent.SportEventLoaded.findBannerForEvent(screenViewModels: ScreenViewModels) =
			findBannerByScoreboardId(scoreboardId, screenViewModels.widgetViewModels.filterIsInstance<SportBannerViewModel>())

	private val metadata: Metadata? get() = metadataProvider.getMetadata()

	/**
	 * For example, a finished event with a French configuration gives false, so the banner stays.
	 */
	@VisibleForTesting
	fun isFinishedInGerman(isFinished: Boolean) = isFinished && newsConfiguration.language == Language.GERMAN

	/**
	 * groupBy gives each banner its own debounce window, so one banner's events don't cancel
	 * another's. Attaching at 0 ms and detaching at 200 ms leaves the detach as the last event at
	 * 600 ms, which the filter drops. distinct then tracks each label at most once for the life of
	 * this subscription.
	 */
	@VisibleForTesting
	fun subscribeToRecyclerViewEvents(events: Observable<RecyclerViewEvent>): Disposable = events
			.filter { it is AttachStateChangedEvent<*> && it.item is SportBannerViewModel }
			.map { it as AttachStateChangedEvent<SportBannerViewModel> }
			.groupBy { (it.item) }
			// only banners that stay visible for at least 400 ms are tracked
			.flatMap { group ->
				group
						.debounce(400, TimeUnit.MILLISECONDS, computationScheduler)
						.filter { it.isAttached }
						.map { it.item }
			}
			.distinct { it.sportBannerName }
			.subscribe({ trackBannerView(it) }, { Timber.e(it) })

	/**
	 * The click is tracked in doOnNext before the link is mapped out, so tracking always precedes
	 * navigation.
	 */
	@VisibleForTesting
	fun subscribeToSportBannerEvents(events: Observable<SportBannerEvent>): Disposable = events
			.ofType(SportBannerClickEvent::class.java)
			.doOnNext { trackBannerClick(it) }
			.map { it.clickedLink }
			.subscribe({ goToLink(it) }, { Timber.e(it) })

	/**
	 * withLatestFrom drops loaded events that arrive before screenViewModelsObservable has
	 * emitted. If no banner matches, the exception reaches the error handler, which logs it and
	 * ends this stream until reset().
	 */
	@VisibleForTesting
	fun subscribeToScoreboardEvents(events: Observable<SportScoreboardControllerEvent>,
									screenViewModelsObservable: Observable<ScreenViewModels>): Disposable = events
			.ofType(SportScoreboardControllerEvent.SportEventLoaded::class.java)
			.filter { it.isLoadedFinished() }
			.withLatestFrom(screenViewModelsObservable, BiFunction { sportEventLoaded, screenViewModels ->
				sportEventLoaded.findBannerForEvent(screenViewModels)
			})
			.subscribe({ removeWidget(it) }, { Timber.e(it) })

	override fun start() = subscribeToEvents()

	/**
	 * Disposes the container itself, not just its contents.
	 */
	override fun stop() = subscriptions.dispose()

	/**
	 * clear() disposes the current subscriptions but leaves the container usable, so
	 * subscribeToEvents passes its size check and subscribes again.
	 */
	override fun reset() {
		subscriptions.clear()
		subscribeToEvents()
	}

	/**
	 * A second start() without a reset only logs an error and returns, so events are never handled
	 * twice.
	 */
	private fun subscribeToEvents() {
		if (subscriptions.size() > 0) {
			Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
			return
		}
		subscribeToRecyclerViewEvents(events.ofType(RecyclerViewEvent::class.java))
				.addTo(subscriptions)
		subscribeToSportBannerEvents(events.ofType(SportBannerEvent::class.java))
				.addTo(subscriptions)
		subscribeToScoreboardEvents(widgetControllerEvents.ofType(SportScoreboardControllerEvent::class.java), screenViewModelsObservable)
				.addTo(subscriptions)
	}

	/**
	 * Returns the first banner whose block is a SportScoreboardBlock with an equal scoreboardId;
	 * banners with other block types never match.
	 */
	@VisibleForTesting
	@Throws(SportBannerViewModelNotFoundException::class)
	fun findBannerByScoreboardId(scoreboardId: String, sportBannerViewModels: List<SportBannerViewModel>): SportBannerViewModel =
			sportBannerViewModels.find { (it.block as? SportScoreboardBlock)?.scoreboardId == scoreboardId }
					?: throw SportBannerViewModelNotFoundException("SportBannerViewModel not found for scoreboardId: $scoreboardId")
}
