/*
 * Drives a video playlist widget from a shared event stream: when a playlist title row has stayed
 * attached in the recycler view, the matching playlist is loaded and the widget view models are
 * rewritten. A load first swaps in placeholders. On success it sets the title and applies a
 * playlist updater; on failure it applies a removal updater. All updaters come from a lazily
 * injected provider and go to whatever widget view model repository the provider returns at that
 * moment. A second pipeline zips visible titles with title-is-set events to track one impression.
 * start subscribes, reset clears and resubscribes, and stop disposes the shared composite.
 */
package ch.blick.news.news.blu.controller.video.playlist

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.article.story.domain.provider.VideoPlaylistWidgetViewModelUpdaterProvider
import ch.blick.news.news.data.videoplaylist.VideoPlaylistModel
import ch.blick.news.news.data.videoplaylist.VideoPlaylistRepository
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.tracking.VideoPlaylistTracker
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.widgets.domain.entity.video.VideoPlaylistPlaceholderModel
import ch.blick.news.widgets.domain.entity.video.VideoPlaylistTitleModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.video.playlisttitle.ui.VideoPlaylistTitleEvent
import ch.blick.news.widgets.widgets.video.playlisttitle.ui.VideoPlaylistTitleIsSetEvent
import ch.blick.news.widgets.widgets.video.playlisttitle.ui.VideoPlaylistTitleViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.Subject
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.util.concurrent.TimeUnit

class VideoPlaylistController
    constructor(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val eventSubject: Subject<Event>,
    private val metadataProvider: MetadataProvider,
    private val widgetViewModelFactory: WidgetViewModelFactory,
    private val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider
) : WidgetController {

    // Holds at most one entry, the composite returned by subscribeToVideoPlaylistTitleEvents;
    // subscribeToEvents treats a non-zero size as already subscribed.
    private val disposables = CompositeDisposable()

    // Koin lazy injection: the repository and tracker are resolved on first access through the
    // getters below, not at construction.
    private val videoPlaylistRepositoryLazy : Lazy<VideoPlaylistRepository> = KoinJavaComponent.inject(VideoPlaylistRepository::class.java)
    private val videoPlaylistTrackerLazy: Lazy<VideoPlaylistTracker> = KoinJavaComponent.inject(VideoPlaylistTracker::class.java)

    // The updater provider is resolved with widgetViewModelFactory as its Koin parameter, so every
    // updater it creates builds view models through that factory.
    private val updaterProviderLazy: Lazy<VideoPlaylistWidgetViewModelUpdaterProvider> = KoinJavaComponent.inject(
        VideoPlaylistWidgetViewModelUpdaterProvider::class.java,
        parameters = { parametersOf(widgetViewModelFactory) })
    private val updaterProvider: VideoPlaylistWidgetViewModelUpdaterProvider
        get() = updaterProviderLazy.value

    // Re-read from the provider on every access and may be null; each caller skips its update when
    // it is null.
    private val repository: WidgetViewModelRepository?
        get() = widgetViewModelRepositoryProvider.getRepository()
    private val videoPlaylistRepository: VideoPlaylistRepository
        get() = videoPlaylistRepositoryLazy.value

    private val videoPlaylistTracker: VideoPlaylistTracker
        get() = videoPlaylistTrackerLazy.value


    // Read at tracking time and passed on to the tracker even when null.
    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()

    // Placeholders are applied when the load is subscribed, before any result arrives. On error
    // the removal updater runs for playlistPath and the error still reaches the caller.
    // ignoreElement drops the loaded playlist, so callers see only completion or failure.
    @VisibleForTesting
    fun loadVideoPlaylist(videoPlaylistTitleModel: VideoPlaylistTitleModel): Completable {

        return videoPlaylistRepository
            .loadVideoPlaylist(videoPlaylistTitleModel.playlistPath)
            .doOnSubscribe { updateWidgetPlaceholders(videoPlaylistTitleModel) }
            .doOnSuccess { videoPlaylist -> loadPlaylistIntoWidget(videoPlaylist, videoPlaylistTitleModel) }
            .doOnError { refreshWidget(videoPlaylistTitleModel.playlistPath) }
            .ignoreElement()
    }

    // Builds a new list on each call; its size is always five, whatever the model holds.
    @VisibleForTesting
    fun createPlaceholders(videoPlaylistTitleModel: VideoPlaylistTitleModel) : List<VideoPlaylistPlaceholderModel> {
        val placeholders = mutableListOf<VideoPlaylistPlaceholderModel>()

        // Five placeholders, each carrying the title's block and subscription flag.
        repeat(5) { placeholders.add(VideoPlaylistPlaceholderModel(videoPlaylistTitleModel.block, videoPlaylistTitleModel.isSubscriptionRequired)) }

        return placeholders
    }

    // Debounce example: an attach at 0 ms followed by a detach at 200 ms emits only the detach at
    // 600 ms, which the isAttached filter drops, so nothing loads; an attach left alone for 400 ms
    // emits its view model. Disposing the returned composite stops both loading and impression
    // tracking.
    @VisibleForTesting
    fun subscribeToVideoPlaylistTitleEvents(
        recyclerViewEvents: Observable<RecyclerViewEvent>,
        videoPlaylistTitleEvents: Observable<VideoPlaylistTitleEvent>): Disposable {

        val disposable = CompositeDisposable()

        // Emits a playlist title view model once it has stayed attached for at least 400 ms
        val visibleVideoPlaylistTitles = recyclerViewEvents
            .filter { event -> event is AttachStateChangedEvent<*> && event.item is VideoPlaylistTitleViewModel }
            .map { event -> event as AttachStateChangedEvent<VideoPlaylistTitleViewModel> }
            .groupBy { event -> event.item }
            .flatMap { viewModelEventObservable ->
                viewModelEventObservable
                    .debounce(400L, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { event -> event.isAttached }
                    .map { event -> event.item }
            }

        // visibleVideoPlaylistTitles is cold and is subscribed here and again for the zip below,
        // so each subscription runs its own groupBy and debounce. distinct keeps each playlist id
        // loading only once until reset() resubscribes. A failed load is logged and completes after
        // its error updater has run, so this chain keeps going.
        visibleVideoPlaylistTitles
            .distinct { it.label }
            .map { it.model }
            .flatMapCompletable { videoPlaylistTitleModel ->
                loadVideoPlaylist(videoPlaylistTitleModel)
                    .doOnError { throwable -> Timber.e(throwable) }
                    .onErrorComplete()
            }
            .subscribe({ Timber.d("Video playlist loaded") }, { throwable -> Timber.e(throwable) })
            .addTo(disposable)

        // Only title-is-set events carry the title text used for tracking.
        val videoPlaylistTitleIsSet = videoPlaylistTitleEvents
            .ofType(VideoPlaylistTitleIsSetEvent::class.java)

        // zip pairs the nth visible title with the nth title-is-set event and takes the title from
        // the event. firstElement then ends after the first pair, so one impression is tracked per
        // subscription, that is, once per start or reset.
        Observable.zip(visibleVideoPlaylistTitles, videoPlaylistTitleIsSet,
            BiFunction { _: VideoPlaylistTitleViewModel, titleIsSetEvent: VideoPlaylistTitleIsSetEvent -> titleIsSetEvent.title })
            .firstElement()
            .subscribe({ title -> trackVideoPlaylistImpression(title) }, { throwable -> Timber.e(throwable) })
            .addTo(disposable)

        return disposable
    }

    // Only the first VideoPlaylistTitleViewModel in the list gets the title; without one this does
    // nothing.
    @VisibleForTesting
    fun setTitle(title: String, widgetViewModels: List<WidgetViewModel> ) {
        widgetViewModels
            .firstOrNull { it is VideoPlaylistTitleViewModel }
            ?.apply { (this as VideoPlaylistTitleViewModel).setTitle(title) }
    }

    private fun trackVideoPlaylistImpression(playlistTitle: String) {
        videoPlaylistTracker.trackPlaylistShow(metadata, playlistTitle)
    }

    // With no repository it returns early, so neither the title nor the playlist updater is
    // applied. The title is set before the updater replaces the view models.
    private fun loadPlaylistIntoWidget(videoPlaylistModel: VideoPlaylistModel,
                                       videoPlaylistTitleModel: VideoPlaylistTitleModel) {
        val widgetViewModelRepository = repository ?: return
        setTitle(videoPlaylistModel.title, widgetViewModelRepository.getWidgetViewModels())

        val videoPlaylistWidgetViewModelUpdater = updaterProvider.createPlaylistUpdater(eventSubject,
                videoPlaylistModel, videoPlaylistTitleModel)
        widgetViewModelRepository.updateWidgetViewModels(videoPlaylistWidgetViewModelUpdater)

    }

    // Removes the widget content keyed by the playlist path; nothing happens when no repository is
    // available.
    private fun refreshWidget(videoPlaylistPath: String) {
        val updater = updaterProvider.createRemovalUpdater(videoPlaylistPath)
        repository?.updateWidgetViewModels(updater)
    }

    // Replaces the widget content with five placeholder models while the load is in flight.
    private fun updateWidgetPlaceholders(videoPlaylistTitleModel: VideoPlaylistTitleModel) {
        val placeholders = createPlaceholders(videoPlaylistTitleModel)
        val loadingWidgetViewModelUpdater = updaterProvider.createPlaceholderUpdater(eventSubject, placeholders)
        repository?.updateWidgetViewModels(loadingWidgetViewModelUpdater)
    }

    private fun subscribeToEvents() {
        // Prevents a second start from doubling every subscription and therefore every load and
        // impression.
        if (disposables.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions")
            return
        }

        // Both streams filter the same events observable by type, so they see the same events in
        // the same order.
        val recyclerViewEvents = events.ofType(RecyclerViewEvent::class.java)
        val videoPlaylistTitleEvents = events.ofType(VideoPlaylistTitleEvent::class.java)

        subscribeToVideoPlaylistTitleEvents(recyclerViewEvents, videoPlaylistTitleEvents)
            .addTo(disposables)
    }


    override fun start() {
        subscribeToEvents()
    }

    // Unlike clear, dispose marks the composite as disposed, and RxJava disposes anything added to
    // it afterwards straight away.
    override fun stop() {
        disposables.dispose()
    }

    // clear disposes the current subscriptions but keeps the composite usable; the new
    // subscription restarts distinct and firstElement, so playlists can load and be tracked again.
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    companion object
}
