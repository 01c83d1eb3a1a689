/*
 * Connects Vimeo video widgets to the consent repository and to navigation by listening to a
 * shared event stream. start subscribes, reset clears the shared CompositeDisposable and
 * subscribes again, and stop disposes it. Each newly inserted VideoVimeoViewModel gets a consent
 * subscription that either loads the video or shows the blocker. Cookie, more-info and redirect
 * clicks go to the repository or the navigation controller. Consent subscriptions share the same
 * disposables, so reset ends them too.
 */
package ch.blick.news.news.blu.controller.video.vimeo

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
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoEvent
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.flatMapIterable
import timber.log.Timber

class VideoVimeoController(
    private val cmpRepository: NewsCmpRepository,
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : WidgetController {

    private val disposables = CompositeDisposable()
    /**
     * Read on every access, so goToLink passes whatever metadata the provider holds when the click
     * arrives.
     */
    private val metadata: Metadata? get() = metadataProvider.getMetadata()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    /**
     * clear, unlike dispose, leaves the container usable and empty, so the size guard lets the new
     * subscription through.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Prevents double handling of every event if start runs twice without reset; bound consent
        // subscriptions count toward the size as well.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        val recyclerViewEvents = events.ofType(RecyclerViewEvent::class.java)
        subscribeRecyclerEvents(recyclerViewEvents).addTo(disposables)

        val videoEvents = events.ofType(VideoVimeoEvent::class.java)
        subscribeVideoEvents(videoEvents).addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeRecyclerEvents(events: Observable<RecyclerViewEvent>): Disposable {
        // Example: inserts carrying labels A,B and then A,C bind A, B and C once each, and the
        // second A is dropped. The seen labels last as long as this subscription, so only reset
        // lets a label be bound again.
        return events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .map(::filterInsertedVideos)
            .flatMapIterable()
            .distinct(VideoVimeoViewModel::label)
            .subscribe(::bindConsentTo, Timber::e)
    }

    @VisibleForTesting
    fun subscribeVideoEvents(events: Observable<VideoVimeoEvent>): Disposable {
        // The three click subscriptions are grouped into one Disposable so the shared container
        // holds them as a single entry.
        return CompositeDisposable().apply {
            events.ofType(VideoVimeoEvent.AcceptAllCookiesClick::class.java)
                .subscribe(::onAcceptAllCookiesClick, Timber::e)
                .addTo(this)
            events.ofType(VideoVimeoEvent.CmpMoreInfoClick::class.java)
                .subscribe(::onCmpMoreInfoClick, Timber::e)
                .addTo(this)
            events.ofType(VideoVimeoEvent.Redirect::class.java)
                .map { it.link }
                .subscribe(::goToLink, Timber::e)
                .addTo(this)
        }
    }

    private fun filterInsertedVideos(event: WidgetRecyclerView.WidgetsInsertedEvent): List<VideoVimeoViewModel> {
        return event.insertedWidgetViewModels.filterIsInstance<VideoVimeoViewModel>()
    }

    private fun bindConsentTo(model: VideoVimeoViewModel) {
        subscribeConsent(cmpRepository.observeConsentStatus(), model)
    }

    @VisibleForTesting
    fun subscribeConsent(
        isWebViewConsentGivenObservable: Observable<Boolean>,
        viewModel: VideoVimeoViewModel
    ) {
        // Every emission re-applies the state, so a later true loads a video that was showing the
        // blocker.
        isWebViewConsentGivenObservable
            .observeOn(computationScheduler)
            .subscribe({ viewModel.updateConsent(it) }, Timber::e)
            .addTo(disposables)
    }

    private fun VideoVimeoViewModel.updateConsent(isConsenGiven: Boolean) {
        // Only true loads the video; false shows the blocker.
        when (isConsenGiven) {
            true -> this.loadVimeo()
            else -> this.cmpAwareWebViewModel.showBlocker()
        }
    }

    /**
     * Only the arrival of the event matters; its contents are not read.
     */
    private fun onAcceptAllCookiesClick(acceptAllCookiesClick: VideoVimeoEvent.AcceptAllCookiesClick) {
        acceptAllCookies()
    }

    private fun acceptAllCookies() {
        cmpRepository.clearConsent()
    }

    private fun onCmpMoreInfoClick(cmpMoreInfoClick: VideoVimeoEvent.CmpMoreInfoClick) {
        openCmpMoreInfo()
    }

    private fun openCmpMoreInfo() {
        navigationController.openPrivacySettings()
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = metadata
        )
    }
}
