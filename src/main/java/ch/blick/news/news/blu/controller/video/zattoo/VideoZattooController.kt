package ch.blick.news.news.blu.controller.video.zattoo

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsCmpRepository
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.widgets.video.zattoo.ui.VideoZattooEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * Controller that handles video interactions for Zattoo live content.
 * 
 * This controller processes user events from the Zattoo video widget UI,
 * handles consent management (CMP), and provides navigation functionality.
 * 
 * @param cmpRepository Consent management repository
 * @param computationScheduler Scheduler for background computations
 * @param events Global event stream
 * @param metadataProvider Provides current page metadata for navigation
 * @param navigationController Handles app navigation
 */
class VideoZattooController(
    private val cmpRepository: NewsCmpRepository,
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : WidgetController {

    private val disposables = CompositeDisposable()
    /**
     * Resolved on first access, at the first Click, not when the controller is built.
     */
    private val newsConfiguration: Lazy<NewsConfiguration> = KoinJavaComponent.inject(NewsConfiguration::class.java)

    override fun start() {
        subscribeToEvents()
    }

    /**
     * Accepts all cookies via the CMP (Consent Management Platform).
     */
    private fun acceptAllCookies() {
        cmpRepository.clearConsent()
    }

    /**
     * Subscribes to video-specific events from the global event stream.
     */
    private fun subscribeToEvents() {
        // Guards against a second call to start() doubling every handler. The whole bound set
        // counts as a single entry, so any size above zero means already bound.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        // bindEvents returns one composite, so clearing or disposing disposables ends all three
        // inner subscriptions together.
        events
            .ofType(VideoZattooEvent::class.java)
            .run { bindEvents(this) }
            .addTo(disposables)
    }

    private fun getMetadata(): Metadata? = metadataProvider.getMetadata()

    private fun getNewsConfiguration() = newsConfiguration.value

    /**
     * The channel is appended as is, e.g. "abc" gives "...&channel=abc".
     */
    private fun String.buildEmbedLink() = "https://embed.zattoo.com/?partner_id=permanent-embed&channel=$this".toLink()

    @VisibleForTesting
    fun bindEvents(events: Observable<VideoZattooEvent>): Disposable = CompositeDisposable().apply {
        events
            .ofType(VideoZattooEvent.AcceptAllCookiesClick::class.java)
            .subscribe({ acceptAllCookies() }, { Timber.e(it) })
            .addTo(this)

        events
            .ofType(VideoZattooEvent.Click::class.java)
            .map { it.viewModel.model.channel.buildEmbedLink() }
            .subscribe({ navigateTo(it, getNewsConfiguration().video.playerUrl) }, { Timber.e(it) })
            .addTo(this)

        events
            .ofType(VideoZattooEvent.CmpMoreInfoClick::class.java)
            .subscribe({ openCmpMoreInfo() }, { Timber.e(it) })
            .addTo(this)
    }

    private fun openCmpMoreInfo() {
        navigationController.openPrivacySettings()
    }

    private fun navigateTo(link: Link, referrer: String?) {
        navigationController.goToLink(
            link = link,
            metadata = getMetadata(),
            referrer = referrer
        )
    }

    /**
     * Stops all active subscriptions.
     */
    override fun stop() {
        // Unlike clear(), dispose() also disposes anything added to this composite later.
        disposables.dispose()
    }

    /**
     * Resets the controller state and re-establishes subscriptions.
     */
    override fun reset() {
        // Emptying first lets the size guard in subscribeToEvents pass, so the events are bound
        // again.
        disposables.clear()
        subscribeToEvents()
    }
}
