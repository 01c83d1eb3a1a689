/*
 * Handles the events of single-image widgets on a screen: a credit click opens the image's credit
 * link, and destroying the view returns every fullscreen image widget to inline mode. start puts
 * both subscriptions into one CompositeDisposable, reset clears and rebuilds them, and stop
 * disposes the container. After stop, RxJava disposes any subscription added to the container at
 * once, so start or reset cannot bring the controller back.
 */
package ch.blick.news.news.blu.controller.image.single

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.util.Optional
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.LifecycleEvent
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.widgets.image.single.domain.ImageSingleMode
import ch.blick.news.widgets.widgets.image.single.ui.ImageSingleCreditClickEvent
import ch.blick.news.widgets.widgets.image.single.ui.ImageSingleEvent
import ch.blick.news.widgets.widgets.image.single.ui.ImageSingleViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class ImageSingleController(
	private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val screenViewModelsObservable: Observable<ScreenViewModels>
) : WidgetController {

    /**
     * Holds both event subscriptions; its size is the guard that stops subscribeEvents from
     * subscribing twice.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeEvents()
    }

    override fun stop() {
        // Disposing the container is final, unlike the clear that reset uses.
        disposables.dispose()
    }

    override fun reset() {
        // clear disposes the current subscriptions but keeps the container usable, which lets them
        // be added again.
        disposables.clear()
        subscribeEvents()
    }

    /**
     * Subscribe to all relevant element events.
     */
    private fun subscribeEvents() {

        // Already subscribed, don't subscribe twice
        if (disposables.size() > 0) {
            Timber.i("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeCreditClicks(events.ofType(ImageSingleEvent::class.java))
            .addTo(disposables)

        subscribeLifecycle(events.ofType(LifecycleEvent::class.java), screenViewModelsObservable)
            .addTo(disposables)
    }

    /**
     * Read at each navigation, so the link opens with the metadata current at click time, which
     * may be null.
     */
    private fun currentMetadata(): Metadata? = metadataProvider.getMetadata()

    private fun goToLink(link: Link) =
        navigationController.goToLink(metadata = currentMetadata(), link = link)

    /**
     * A click in fullscreen mode first returns the image to inline mode, then navigates. Wrapping
     * the link in Optional lets a null credit link be filtered out, because RxJava 2 map cannot
     * emit null.
     */
    @VisibleForTesting
    fun subscribeCreditClicks(events: Observable<ImageSingleEvent>): Disposable =
        events.ofType(ImageSingleCreditClickEvent::class.java)
            .doOnNext { event ->
                if (event.viewModel.mode == ImageSingleMode.FULLSCREEN) {
                    event.viewModel.showInline()
                }
            }.map { Optional(it.viewModel.creditLink()) }
            .filter { it.value != null }
            .map { it.value!! }
            .subscribe(this::goToLink, Timber::e)

    /**
     * withLatestFrom drops any ViewDestroyed event that arrives before screenViewModelsObservable
     * has emitted. For a screen holding three widgets, one of them a fullscreen
     * ImageSingleViewModel, only that one gets showInline.
     */
    @VisibleForTesting
    fun subscribeLifecycle(
        events: Observable<LifecycleEvent>,
        screenViewModelsObservable: Observable<ScreenViewModels>
    ): Disposable =
        events.ofType(LifecycleEvent.ViewDestroyed::class.java)
            .withLatestFrom(screenViewModelsObservable) { _: LifecycleEvent.ViewDestroyed, screenViewModels: ScreenViewModels ->
                screenViewModels.widgetViewModels
                    .filterIsInstance<ImageSingleViewModel>()
                    .filter { it.mode == ImageSingleMode.FULLSCREEN }
            }
            .subscribe({ imageSingleViews ->
                imageSingleViews.forEach { viewModel ->
                    viewModel.showInline()
                }
            }, Timber::e)
}
