/*
 * Turns widget and list events into tracking calls and navigation for one kind of widget. start
 * subscribes two pipelines to the shared event stream, reset drops and rebuilds them, and stop
 * disposes them. Both pipelines are held in one composite, and its size is the only record of
 * whether the controller is already subscribed. Bite clicks stop any floating player, are tracked,
 * and then open the bite's article. Impressions are counted once per bite, or once per widget
 * label, for as long as a subscription lasts.
 */
package ch.blick.news.news.blu.controller.solroria

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerController
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.tracking.SolroRiaTracker
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.domain.entity.SolroRiaModel
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaEvent
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SolroRiaController(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val floatingPlayerController: FloatingPlayerController,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : WidgetController {

    /**
     * Resolved lazily from Koin the first time a tracking call reads it.
     */
    private val tracker: SolroRiaTracker by KoinJavaComponent.inject(SolroRiaTracker::class.java)

    private val disposables = CompositeDisposable()

    private fun subscribeBiteEvents() {
        // A second subscription would track every impression and click twice, so a non-empty
        // composite counts as already started.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        bindBiteEvents(events.ofType(SolroRiaEvent::class.java))
            .addTo(disposables)
        bindRecyclerEvents(events.ofType(RecyclerViewEvent::class.java))
            .addTo(disposables)
    }

    /**
     * Read again from the provider on each access, so tracking and navigation get the metadata
     * current at event time.
     */
    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()

    private fun goToArticle(articleId: String) =
        navigationController.openArticle(articleId)

    private fun goToLink(link: Link) =
        navigationController.goToLink(link = link, metadata = metadata)

    @VisibleForTesting
    fun bindBiteEvents(events: Observable<SolroRiaEvent>): Disposable {
        return CompositeDisposable()
            .also { disposable ->
                events.ofType(SolroRiaEvent.BiteAttachedToWindow::class.java)
                    .map { it.biteViewModel.getBite() }
                    .filter { it.isTracked }
                    .distinct()
                    .subscribe(::trackBiteImpressionEvent, Timber::e)
                    .addTo(disposable)

                // Both doOnNext steps run before subscribe, so the player is stopped and the click
                // tracked before the article opens.
                events.ofType(SolroRiaEvent.BiteClick::class.java)
                    .doOnNext {
                        if (floatingPlayerController.isFloatingPlayerActive()) {
                            floatingPlayerController.stopFloatingPlayer()
                        }
                    }
                    .doOnNext { onBiteClicked(it.biteViewModel.getBite()) }
                    .subscribe({ goToArticle(it.biteViewModel.getBite().articleId) }, Timber::e)
                    .addTo(disposable)

                // The link is read twice, so this works only if the view model returns the same
                // non-null value both times.
                events.ofType(SolroRiaEvent.SectionHeaderPartnerLogoClick::class.java)
                    .filter { it.viewModel.getPartnerLogoLink() != null }
                    .map { it.viewModel.getPartnerLogoLink()!! }
                    .subscribe(::goToLink, Timber::e)
                    .addTo(disposable)
            }
    }

    override fun start() {
        subscribeBiteEvents()
    }

    @VisibleForTesting
    fun bindRecyclerEvents(events: Observable<RecyclerViewEvent>): Disposable {
        return events
            .filter { it is AttachStateChangedEvent<*> && it.item is SolroRiaViewModel }
            .map { it as AttachStateChangedEvent<SolroRiaViewModel> }
            .groupBy { it.item }
            .flatMap { viewModelObservable ->
                // The widget only counts as seen once it stayed attached for 400 ms
                viewModelObservable
                    .debounce(400, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter(AttachStateChangedEvent<SolroRiaViewModel>::isAttached)
                    .map(AttachStateChangedEvent<SolroRiaViewModel>::item)
            }
            .distinct { it.label }
            .subscribe({ tracker.trackElementImpression(metadata) }, Timber::e)
    }

    override fun stop() {
        disposables.dispose()
    }

    @VisibleForTesting
    fun onBiteClicked(bite: SolroRiaModel.Bite) {
        tracker.trackElementClick(metadata)
        if (bite.isTracked) {
            tracker.trackBiteClick(bite, metadata)
        }
    }

    @VisibleForTesting
    fun trackBiteImpressionEvent(bite: SolroRiaModel.Bite) {
        tracker.trackBiteImpression(bite, metadata)
    }

    override fun reset() {
        // clear keeps the composite usable and empties it, so the guard allows the new
        // subscription, and the distinct sets start over.
        disposables.clear()
        subscribeBiteEvents()
    }
}
