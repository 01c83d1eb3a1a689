/*
 * Routes events for embedded-content widgets from a shared event stream to consent, navigation,
 * tracking and widget actions. start subscribes to embedded-content events (cookie clicks,
 * more-info, redirects and the web view events nested in them) and to recycler events that
 * announce inserted widgets. Each newly seen embedded view model then follows the consent status
 * and loads or reloads its web view. All of these subscriptions share one composite: stop disposes
 * it, while reset clears it and subscribes again.
 */
package ch.blick.news.news.blu.controller.embeddedContent

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.isPublisherHost
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsCmpRepository
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerAction
import ch.blick.news.news.tracking.WebViewTracker
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentEvent
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.Subject
import timber.log.Timber

class EmbeddedContentController(
    private val cmpRepository: NewsCmpRepository,
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val webViewTracker: WebViewTracker,
    private val widgetControllerActionSubject: Subject<WidgetControllerAction>,
) : WidgetController {
    /**
     * Holds both top-level subscriptions and every consent observer added by
     * observeWebViewConsent. Its size also serves as the guard against subscribing twice.
     */
    private val disposables = CompositeDisposable()

    private fun acceptAllCookies() {
        // Accept-all clicks from the widget and from inside its web view both end here.
        cmpRepository.clearConsent()
    }

    private fun trackWebViewEvent(trackEvent: WebViewEvent.Track) {
        // Metadata is read when each event arrives, so it can be null if the provider has none at
        // that moment.
        webViewTracker.trackWebViewEvent(getMetadata(), trackEvent)
    }

    private fun subscribeToEvents() {
        // A non-empty composite means the subscriptions already exist, and subscribing again would
        // handle every event twice.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeEmbeddedEvents(events.ofType<EmbeddedContentEvent>()).addTo(disposables)
        subscribeRecyclerEvents(events.ofType<RecyclerViewEvent>()).addTo(disposables)
    }

    private fun getMetadata(): Metadata? = metadataProvider.getMetadata()

    private fun showMoreInfo() {
        navigationController.openPrivacySettings()
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = getMetadata())
    }

    private fun goToLogin(loginEvent: WebViewEvent.Login) {
        // Login is not handled here. It is emitted as an action for whatever observes the subject.
        widgetControllerActionSubject.onNext(EmbeddedContentControllerAction.GoToLogin(loginEvent))
    }

    private fun scrollToTop() {
        widgetControllerActionSubject.onNext(EmbeddedContentControllerAction.SmoothScrollToTop)
    }

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        // Unlike clear, dispose leaves the composite unusable, and anything added to it later is
        // disposed at once.
        disposables.dispose()
    }

    // Blick-hosted content without embed code is shown regardless of the web view consent.
    @VisibleForTesting
    fun isBlickUrl(viewModel: EmbeddedContentViewModel) =
        viewModel.model.htmlCode
            .isNullOrBlank() && viewModel.model.httpUrl?.isPublisherHost() == true

    /**
     * Returns one composite so the caller can dispose all four streams together.
     */
    @VisibleForTesting
    fun subscribeEmbeddedEvents(events: Observable<EmbeddedContentEvent>): Disposable {
        val disposable = CompositeDisposable()

        events.ofType<EmbeddedContentEvent.AcceptAllCookiesClick>().subscribe({
            acceptAllCookies()
        }, Timber::e).addTo(disposable)

        events.ofType<EmbeddedContentEvent.CmpMoreInfoClick>().subscribe({
            showMoreInfo()
        }, Timber::e).addTo(disposable)

        events.ofType<EmbeddedContentEvent.Redirect>().map { it.link }.subscribe({
            goToLink(it)
        }, Timber::e).addTo(disposable)

        subscribeWebViewEvents(events.ofType<EmbeddedContentEvent.WebView>().map { it.webViewEvent })
            .addTo(disposable)

        return disposable
    }

    override fun reset() {
        // clear cancels every subscription, including the consent observers, but keeps the
        // composite usable. Its size drops to zero, so the guard in subscribeToEvents lets it
        // resubscribe.
        disposables.clear()
        subscribeToEvents()
    }

    /**
     * Each inserted-widgets event is flattened into its embedded view models, and distinct drops
     * labels already seen during this subscription. For example, inserts of A,B and then A,C start
     * observers for A, B and C once each. Because reset resubscribes, it also restarts the set of
     * seen labels.
     */
    @VisibleForTesting
    fun subscribeRecyclerEvents(events: Observable<RecyclerViewEvent>): Disposable =
        events.ofType<WidgetRecyclerView.WidgetsInsertedEvent>()
            .map { it.filterEmbeddedViewModels() }
            .flatMapIterable { it }
            .distinct { it.label }
            .subscribe({
                // The consent observer goes into disposables, not into the disposable returned
                // here, so disposing this one does not stop it.
                observeWebViewConsent(cmpRepository.observeConsentStatus(), it)
            }, Timber::e)

    private fun WidgetRecyclerView.WidgetsInsertedEvent.filterEmbeddedViewModels(): List<EmbeddedContentViewModel> =
        widgetViewModels.filterIsInstance<EmbeddedContentViewModel>()

    @VisibleForTesting
    fun observeWebViewConsent(
        isWebViewConsentGivenObservable: Observable<Boolean>,
        viewModel: EmbeddedContentViewModel,
    ) {
        // Each consent emission is handled on the computation scheduler. Without consent and for
        // non-publisher content, the web view is reloaded; otherwise it is loaded. For example, no
        // consent, blank htmlCode and a publisher URL leads to loadWebView.
        isWebViewConsentGivenObservable
            .observeOn(computationScheduler)
            .subscribe({ isConsentGiven ->
                if (!isConsentGiven && !isBlickUrl(viewModel)) {
                    viewModel.reloadWebView()
                } else {
                    viewModel.loadWebView()
                }
            }, Timber::e)
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeWebViewEvents(events: Observable<WebViewEvent>): Disposable {
        val disposable = CompositeDisposable()

        events.ofType<WebViewEvent.CmpAcceptAllCookiesClick>().subscribe({
            acceptAllCookies()
        }, Timber::e).addTo(disposable)

        events.ofType<WebViewEvent.CmpShowMoreInfo>().subscribe({
            showMoreInfo()
        }, Timber::e).addTo(disposable)

        events.ofType<WebViewEvent.InWebViewNavigation>().subscribe({
            // Navigation inside the web view asks the list to scroll smoothly to the top.
            scrollToTop()
        }, Timber::e).addTo(disposable)

        events.ofType<WebViewEvent.Login>().subscribe({
            goToLogin(it)
        }, Timber::e).addTo(disposable)

        // The href is turned into a Link so it takes the same navigation path as Redirect.
        events.ofType<WebViewEvent.Navigate>().map { it.href.toLink() }.subscribe({
            goToLink(it)
        }, Timber::e).addTo(disposable)

        events.ofType<WebViewEvent.Track>().subscribe({
            trackWebViewEvent(it)
        }, Timber::e).addTo(disposable)

        return disposable
    }
}
