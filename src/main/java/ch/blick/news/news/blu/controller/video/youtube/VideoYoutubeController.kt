/*
 * Keeps the YouTube widgets on a screen in step with consent, playback and screen lifecycle by
 * reacting to an event stream. start() builds four subscriptions: lifecycle events, controller
 * events from the shared subject, YouTube widget clicks, and recycler inserts. All of them hold
 * the current widget view models through screenViewModelsObservable. Each inserted YouTube model
 * gets its own consent subscription, which switches it between player and blocker. Every
 * subscription goes into one CompositeDisposable, which stop() disposes and reset() clears before
 * subscribing again.
 */
package ch.blick.news.news.blu.controller.video.youtube

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.blu.controller.video.player.VideoPlayerControllerEvent
import ch.blick.news.news.interfaces.LifecycleEvent
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsCmpRepository
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.widgets.widgets.video.youtube.ui.VideoYoutubeEvent
import ch.blick.news.widgets.widgets.video.youtube.ui.VideoYoutubeViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.Subject
import timber.log.Timber

class VideoYoutubeController(
    private val cmpRepository: NewsCmpRepository,
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val navigationController: NavigationController,
    private val screenViewModelsObservable: Observable<ScreenViewModels>,
    private val widgetControllerEventSubject: Subject<WidgetControllerEvent>,
) : WidgetController {

    /**
     * Holds the top-level subscriptions and each per-widget consent subscription, so its size is
     * what the guard in subscribeToEvents checks.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Built once on first access, so every later read returns the same observeOn-wrapped view of
     * the shared subject.
     */
    private val observedWidgetEvents: Observable<WidgetControllerEvent> by lazy {
        observeOnControllerScheduler()
    }

    /**
     * Runs when the blocker's accept-all-cookies button is clicked, and calls clearConsent on the
     * repository.
     */
    private fun acceptCmpConsent() {
        cmpRepository.clearConsent()
    }

    private fun subscribeToEvents() {
        // Any entry, including a per-widget consent subscription, blocks a second subscription
        // pass; reset() clears the set first so that it can pass this check.
        if (disposables.size() > 0) {
            Timber.Forest.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        events.ofType(LifecycleEvent::class.java)
            .let { subscribeLifecycleEvents(it, screenViewModelsObservable) }
            .addTo(disposables)

        getWidgetControllerEvents().ofType(VideoPlayerControllerEvent::class.java)
            .let { subscribeVideoStarted(it, screenViewModelsObservable) }
            .addTo(disposables)

        events.ofType(VideoYoutubeEvent::class.java)
            .let { subscribeVideoYoutubeEvents(it, screenViewModelsObservable) }
            .addTo(disposables)

        events.ofType(RecyclerViewEvent::class.java)
            .let { subscribeRecyclerInserts(it) }
            .addTo(disposables)
    }

    private fun getWidgetControllerEvents(): Observable<WidgetControllerEvent> {
        return observedWidgetEvents
    }

    private fun navigateBack() {
        // Reached from the CMP more-info click, and opens the privacy settings screen.
        navigationController.openPrivacySettings()
    }

    /**
     * Pauses each given model; an empty list does nothing.
     */
    private fun pauseAllYoutubePlayers(models: List<VideoYoutubeViewModel>) = models.forEach { it.pause() }

    private fun updatePlaybackState(model: VideoYoutubeViewModel, isConsentGiven: Boolean) {
        if (isConsentGiven) {
            model.showPlayer()
        } else {
            model.showBlocker()
        }
    }

    /**
     * Key used by distinct, so two models with the same label count as one widget.
     */
    private fun readViewModelKey(it: VideoYoutubeViewModel) = it.label

    private fun filterLifecycleViewModels(
        event: LifecycleEvent,
        screenViewModels: ScreenViewModels,
    ): List<VideoYoutubeViewModel> {
        return screenViewModels.widgetViewModels.filterIsInstance<VideoYoutubeViewModel>()
    }

    private fun filterVideoViewModels(
        it: WidgetRecyclerView.WidgetsInsertedEvent,
    ): List<VideoYoutubeViewModel> {
        return it.insertedWidgetViewModels.filterIsInstance<VideoYoutubeViewModel>()
    }

    private fun filterVideoViewModelsOnStart(
        started: VideoPlayerControllerEvent.VideoStarted,
        screenViewModels: ScreenViewModels,
    ): List<VideoYoutubeViewModel> {
        return screenViewModels.widgetViewModels.filterIsInstance<VideoYoutubeViewModel>()
    }

    // All YouTube widgets on screen except the one that was clicked to play
    private fun collectOtherVideoViewModels(
        event: VideoYoutubeEvent.Play,
        screenViewModels: ScreenViewModels,
    ): List<VideoYoutubeViewModel> {
        // For example, with widgets labelled A, B and C and a Play event on B, this returns A and
        // C.
        return screenViewModels.widgetViewModels.filterIsInstance<VideoYoutubeViewModel>()
            .filter { it.label != event.viewModel.label }
    }

    private fun observeOnControllerScheduler(): Observable<WidgetControllerEvent> {
        return widgetControllerEventSubject.observeOn(computationScheduler)
    }

    private fun handlePlayClick(play: VideoYoutubeEvent.Play) {
        widgetControllerEventSubject.onNext(VideoYoutubeControllerEvent.VideoStarted)
    }

    /**
     * Consent status comes from the repository, and each emission then drives this model's player
     * or blocker.
     */
    private fun observeWebViewConsent(model: VideoYoutubeViewModel) {
        cmpRepository.observeConsentStatus().let { observeWebViewConsentState(it, model) }
    }

    @VisibleForTesting
    fun observeWebViewConsentState(
        isWebViewConsentGivenObservable: Observable<Boolean>,
        viewModel: VideoYoutubeViewModel,
    ) {
        // true shows the player and false shows the blocker, applied on the computation scheduler
        // for every emission. The subscription lives in the shared disposables, so it ends on
        // stop() or reset().
        isWebViewConsentGivenObservable.observeOn(computationScheduler).subscribe(
            { updatePlaybackState(viewModel, it) },
            { Timber.e(it) }).addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeLifecycleEvents(
        events: Observable<LifecycleEvent>,
        screenViewModelsObservable: Observable<ScreenViewModels>,
    ): Disposable {
        // Either ViewHidden or ViewStopped pauses every YouTube model on the latest screen.
        // withLatestFrom drops events that arrive before the screen models have emitted once.
        return Observable.merge(events.ofType(LifecycleEvent.ViewHidden::class.java),
            events.ofType(LifecycleEvent.ViewStopped::class.java)).withLatestFrom(screenViewModelsObservable,
            BiFunction(::filterLifecycleViewModels)).subscribe(::pauseAllYoutubePlayers,
            { Timber.e(it) })
    }

    @VisibleForTesting
    fun subscribeRecyclerInserts(events: Observable<RecyclerViewEvent>): Disposable {
        // Flattens each insert batch into single models. distinct keeps its seen-labels set for
        // the life of the subscription, so a label inserted again does not start a second consent
        // subscription until reset() creates a new one.
        return events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .map(::filterVideoViewModels).flatMapIterable { it }
            .distinct(::readViewModelKey).subscribe(::observeWebViewConsent,
            { Timber.e(it) })
    }

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    @VisibleForTesting
    fun subscribeVideoStarted(
        events: Observable<VideoPlayerControllerEvent>,
        screenViewModelsObservable: Observable<ScreenViewModels>,
    ): Disposable {
        // When another player reports VideoStarted, all YouTube models on the latest screen are
        // paused.
        return events.ofType(VideoPlayerControllerEvent.VideoStarted::class.java)
            .withLatestFrom(screenViewModelsObservable, BiFunction(::filterVideoViewModelsOnStart))
            .subscribe(::pauseAllYoutubePlayers, { Timber.e(it) })
    }

    @VisibleForTesting
    fun subscribeVideoYoutubeEvents(
        events: Observable<VideoYoutubeEvent>,
        screenViewModelsObservable: Observable<ScreenViewModels>,
    ): Disposable {
        // The three click subscriptions share one CompositeDisposable, so the single returned
        // Disposable tears them all down together.
        return CompositeDisposable().also { disposable ->
            events.ofType(VideoYoutubeEvent.AcceptAllCookiesClick::class.java)
                .subscribe({ acceptCmpConsent() },
                    { Timber.e(it) }).addTo(disposable)

            events.ofType(VideoYoutubeEvent.CmpMoreInfoClick::class.java)
                .subscribe({ navigateBack() },
                    { Timber.e(it) }).addTo(disposable)

            // doOnNext runs before withLatestFrom, so VideoStarted reaches the shared subject even
            // when no screen models have arrived yet; the other players are paused only after a
            // screen snapshot exists.
            events.ofType(VideoYoutubeEvent.Play::class.java).doOnNext(::handlePlayClick)
                .withLatestFrom(screenViewModelsObservable, BiFunction(::collectOtherVideoViewModels))
                .subscribe(::pauseAllYoutubePlayers, { Timber.e(it) }).addTo(disposable)
        }
    }

    override fun reset() {
        // Clearing disposes the current subscriptions but leaves the container usable, so the new
        // subscriptions can be added to it again.
        disposables.clear()
        subscribeToEvents()
    }
}
