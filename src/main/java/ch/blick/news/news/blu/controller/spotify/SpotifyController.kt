/*
 * Wires Spotify widgets to consent state and user actions by listening to a shared event stream.
 * When the recycler view reports inserted widgets, each SpotifyViewModel is bound to the
 * repository's consent status, loading the episode when consent is given and reloading its web
 * view otherwise. Spotify click and redirect events go to the consent repository or the navigation
 * controller. All subscriptions share one CompositeDisposable: start subscribes, reset clears and
 * resubscribes, and stop disposes it.
 */
package ch.blick.news.news.blu.controller.spotify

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
import ch.blick.news.widgets.widgets.spotify.ui.SpotifyEvent
import ch.blick.news.widgets.widgets.spotify.ui.SpotifyViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.flatMapIterable
import io.reactivex.rxkotlin.ofType
import timber.log.Timber

class SpotifyController(
    private val cmpRepository: NewsCmpRepository,
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
) : WidgetController {

    /**
     * Holds the event subscriptions and every per-widget consent subscription, so a clear or
     * dispose ends them together.
     */
    private val subscriptions = CompositeDisposable()

    override fun start() {
        subscribeEvents()
    }

    override fun stop() {
        subscriptions.dispose()
    }

    override fun reset() {
        // clear, unlike dispose, leaves the container usable, so the subscribeEvents call below
        // can add new subscriptions.
        subscriptions.clear()
        subscribeEvents()
    }

    private fun subscribeEvents() {
        // Stops a second start from subscribing twice, which would handle each event twice.
        if (subscriptions.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        events.ofType<RecyclerViewEvent>()
            .observeRecyclerEvents()
            .addTo(subscriptions)

        events.ofType<SpotifyEvent>()
            .observeSpotifyEvents()
            .addTo(subscriptions)
    }

    /**
     * The distinct filter's memory of seen labels lasts only for this subscription, so after reset
     * a re-inserted widget with the same label is bound again.
     */
    @VisibleForTesting
    fun Observable<RecyclerViewEvent>.observeRecyclerEvents(): Disposable =
        ofType<WidgetRecyclerView.WidgetsInsertedEvent>()
            .map(WidgetRecyclerView.WidgetsInsertedEvent::insertedWidgetViewModels)
            .map { it.filterIsInstance<SpotifyViewModel>() }
            .flatMapIterable()
            // each Spotify widget is bound to the consent state only once
            .distinct { it.label }
            .subscribe({ observeConsent(cmpRepository.observeConsentStatus(), it) }, Timber.Forest::e)

    @VisibleForTesting
    fun Observable<SpotifyEvent>.observeSpotifyEvents(): Disposable {
        // This local container shadows the field. The caller adds it to the field, so disposing
        // the field also disposes these three click subscriptions.
        val subscriptions = CompositeDisposable()

        ofType(SpotifyEvent.CmpAcceptAllCookiesClick::class.java)
            .subscribe({ acceptAllCookies() }, Timber.Forest::e)
            .addTo(subscriptions)

        ofType(SpotifyEvent.CmpMoreInfoClick::class.java)
            .subscribe({ openCmpMoreInfo() }, Timber.Forest::e)
            .addTo(subscriptions)

        ofType(SpotifyEvent.Redirect::class.java)
            .map(SpotifyEvent.Redirect::link)
            .subscribe(::goToLink, Timber.Forest::e)
            .addTo(subscriptions)

        return subscriptions
    }

    @VisibleForTesting
    fun observeConsent(isWebViewConsentGivenObservable: Observable<Boolean>, viewModel: SpotifyViewModel) {
        isWebViewConsentGivenObservable
                .observeOn(computationScheduler)
                .subscribe({ consentGiven ->
                    when {
                        consentGiven -> viewModel.loadEpisode()
                        else -> viewModel.reloadWebView()
                    }
                }, Timber.Forest::e)
                .addTo(subscriptions)
    }

    private fun acceptAllCookies() {
        cmpRepository.clearConsent()
    }

    private fun openCmpMoreInfo() {
        navigationController.openPrivacySettings()
    }

    private fun goToLink(link: Link) {
        // The metadata passed along is whatever the provider holds at click time and may be null.
        navigationController.goToLink(link = link, metadata = currentMetadata())
    }

    private fun currentMetadata(): Metadata? = metadataProvider.getMetadata()
}
