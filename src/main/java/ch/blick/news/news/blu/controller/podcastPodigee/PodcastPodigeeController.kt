/*
 * Turns shared app events into actions for Podigee podcast widgets: consent clicks and redirects
 * become repository or navigation calls, and each newly inserted widget view model gets tied to
 * the consent status stream. start subscribes both pipelines into one CompositeDisposable, reset
 * clears it and subscribes again, and stop disposes it. Errors are only logged.
 */
package ch.blick.news.news.blu.controller.podcastPodigee

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsCmpRepository
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeEvent
import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.flatMapIterable
import timber.log.Timber

class PodcastPodigeeController(
    private val cmpRepository: NewsCmpRepository,
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
) : WidgetController {
    /**
     * Holds the event pipelines and every per-widget consent subscription; its size doubles as the
     * already-subscribed flag.
     */
    private val disposables = CompositeDisposable()

    private fun openMyNews() {
        navigationController.openPrivacySettings()
    }

    private fun clearConsent() {
        cmpRepository.clearConsent()
    }

    /**
     * Read at each redirect, so the link gets whatever metadata the provider holds at click time,
     * possibly null.
     */
    private fun metadata(): Metadata? = metadataProvider.getMetadata()


    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    /**
     * Clearing first lets the size guard pass; consent subscriptions are dropped too and rebind on
     * the next insert, since the new distinct filter starts empty.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Any entry, even a single consent subscription, blocks a second subscription, so handlers
        // are never doubled.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeEvents(
            events.ofType(PodcastPodigeeEvent::class.java)
        ).addTo(disposables)

        subscribeRecyclerEvents(
            events.ofType(RecyclerViewEvent::class.java)
        ).addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeEvents(events: Observable<PodcastPodigeeEvent>): Disposable {
        // The three subscriptions are bundled so the caller adds them to disposables as one entry.
        val compositeDisposable = CompositeDisposable()

        events
            .ofType(PodcastPodigeeEvent.AcceptAllCookiesClick::class.java)
            .subscribe({
                clearConsent()
            }, { Timber.e(it) })
            .addTo(compositeDisposable)

        events
            .ofType(PodcastPodigeeEvent.CmpMoreInfoClick::class.java)
            .subscribe({
                openMyNews()
            }, { Timber.e(it) })
            .addTo(compositeDisposable)

        events
            .ofType(PodcastPodigeeEvent.Redirect::class.java)
            .map { it.link }
            .subscribe({
                goToLink(link = it)
            }, { Timber.e(it) })
            .addTo(compositeDisposable)

        return compositeDisposable
    }

    @VisibleForTesting
    fun subscribeRecyclerEvents(events: Observable<RecyclerViewEvent>): Disposable =
        events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .map { it.insertedWidgetViewModels.filterIsInstance<PodcastPodigeeViewModel>() }
            .flatMapIterable()
            // each widget is bound to the consent status only once
            .distinct {
                // The seen-label set lasts as long as this subscription: if a batch holds A and B
                // with one label, only A binds, and later batches with it are skipped.
                it.label
            }
            .subscribe({ podcastPodigeeViewModel ->
                subscribeConsent(
                    cmpRepository.observeConsentStatus(),
                    podcastPodigeeViewModel
                )
            }, { Timber.e(it) })

    @VisibleForTesting
    fun subscribeConsent(
        isWebViewConsentGivenObservable: Observable<Boolean>,
        viewModel: PodcastPodigeeViewModel
    ) {
        // Added to the controller's disposables, not returned, so it ends with stop or reset.
        isWebViewConsentGivenObservable
            .observeOn(computationScheduler)
            .subscribe(
                { isWebViewConsentGiven ->
                    if (isWebViewConsentGiven) {
                        viewModel.load()
                    } else {
                        viewModel.reload()
                    }
                },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = metadata()
        )
    }
}
