/*
 * Turns image gallery widget events into navigation and tracking calls: credit clicks open their
 * link, leaving fullscreen first, while slide changes and slide clicks go to the tracker. When the
 * view is destroyed, every gallery view model still in fullscreen is reset to inline. start
 * subscribes, reset clears and subscribes again, and stop disposes. All subscriptions share one
 * CompositeDisposable, and its size decides whether subscribing happens.
 */
package ch.blick.news.news.blu.controller.image.gallery

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.LifecycleEvent
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.tracking.ImageGalleryTracker
import ch.blick.news.widgets.widgets.image.gallery.domain.ImageGalleryMode
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryEvent
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.ofType
import org.koin.java.KoinJavaComponent
import timber.log.Timber

internal class ImageGalleryController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val screenViewModelsObservable: Observable<ScreenViewModels>,
) : WidgetController {
    private val disposables = CompositeDisposable()
    /**
     * Koin resolves the tracker only when it is first read, so no lookup happens until a slide
     * event arrives.
     */
    private val tracker: Lazy<ImageGalleryTracker> = KoinJavaComponent.inject(ImageGalleryTracker::class.java)

    /**
     * The provider is read on every access, so each navigation or tracking call gets the metadata
     * current at that moment, which may be null.
     */
    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()

    private fun subscribeToEvents() {
        when {
            // A non-empty bag means the subscriptions already exist, and subscribing again would
            // handle each event twice.
            disposables.size() > 0 -> Timber.d("Unable to subscribe to the events because it has already active subscriptions.")
            else -> {
                subscribeItemEvents(events.ofType(ImageGalleryEvent::class.java))
                    .addTo(disposables)

                subscribeViewDestroyed(events.ofType<LifecycleEvent>(), screenViewModelsObservable)
                    .addTo(disposables)
            }
        }
    }

    @VisibleForTesting
    fun subscribeItemEvents(events: Observable<ImageGalleryEvent>): Disposable {
        // Collects the three branch subscriptions so the caller can cancel all of them through the
        // single returned Disposable.
        val bag = CompositeDisposable()

        events.ofType(ImageGalleryEvent.CreditClick::class.java)
            .doOnNext { click ->
                // Leave fullscreen before following the credit link
                if (click.viewModel.mode == ImageGalleryMode.FULLSCREEN) {
                    click.viewModel.resetToInline()
                }
            }
            .map { it.link }
            .subscribe(::goToLink, Timber::e)
            .addTo(bag)

        events.ofType(ImageGalleryEvent.ItemChange::class.java)
            .subscribe(::trackImageGallerySlideChange, Timber::e)
            .addTo(bag)

        events.ofType(ImageGalleryEvent.ItemClick::class.java)
            .subscribe(::trackImageGallerySlideClick, Timber::e)
            .addTo(bag)

        return bag
    }

    @VisibleForTesting
    fun subscribeViewDestroyed(
        events: Observable<LifecycleEvent>,
        screenViewModelsObservable: Observable<ScreenViewModels>,
    ): Disposable {
        return events
            .ofType<LifecycleEvent.ViewDestroyed>()
            .withLatestFrom(screenViewModelsObservable) { _, screenViewModels ->
                screenViewModels.widgetViewModels.filterIsInstance<ImageGalleryViewModel>()
                    .filter { vm -> vm.mode == ImageGalleryMode.FULLSCREEN }
            }
            .subscribe({ viewModels -> viewModels.forEach { it.resetToInline() } }, Timber::e)
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = metadata)
    }

    private fun trackImageGallerySlideChange(event: ImageGalleryEvent.ItemChange) =
        tracker.value.trackSlideChange(event.newIndex, metadata, event.model)

    private fun trackImageGallerySlideClick(event: ImageGalleryEvent.ItemClick) =
        tracker.value.trackFullscreen(event.index, metadata, event.model)

    override fun start() = subscribeToEvents()

    override fun stop() = disposables.dispose()

    override fun reset() {
        // Unlike dispose, clear leaves the bag usable, and emptying it lets the size check in
        // subscribeToEvents pass.
        disposables.clear()
        subscribeToEvents()
    }
}
