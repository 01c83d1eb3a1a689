/*
 * Routes live-center web view events to app actions. start subscribes to the shared event stream,
 * keeps only SportHeimSpielLiveCenterEvent.WebView wrappers, unwraps their WebViewEvent and splits
 * it by subtype. Consent clicks go to the CMP repository or to privacy settings, and links go to
 * the NavigationController. Tracking goes to WebViewTracker, while login and in-page navigation
 * are pushed as actions onto the shared subject. All subscriptions live in one
 * CompositeDisposable: its emptiness guards against subscribing twice, reset clears it and
 * resubscribes, and stop disposes it.
 */
package ch.blick.news.news.blu.controller.sport.heimspiel.liveCenter

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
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
import ch.blick.news.widgets.widgets.sport.heimspiel.livecenter.ui.SportHeimSpielLiveCenterEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import timber.log.Timber

class SportHeimspielLiveCenterController(
    private val cmpRepository: NewsCmpRepository,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val webViewTracker: WebViewTracker,
    private val widgetControllerActionSubject: Subject<WidgetControllerAction>
) : WidgetController {

    private val disposables = CompositeDisposable()

    /**
     * Read from the provider on each access, so links and tracking use whatever metadata is
     * current when the event arrives.
     */
    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()

    private fun showMoreInfo() {
        navigationController.openPrivacySettings()
    }

    private fun openLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = metadata
        )
    }

    private fun goToLogin(loginEvent: WebViewEvent.Login) {
        widgetControllerActionSubject.onNext(
            SportHeimspielLiveCenterControllerAction.GoToLogin(loginEvent)
        )
    }

    private fun emitScrollToTop() {
        widgetControllerActionSubject.onNext(
            SportHeimspielLiveCenterControllerAction.SmoothScrollToTop
        )
    }

    @VisibleForTesting
    fun mapWebViewEvents(events: Observable<SportHeimSpielLiveCenterEvent>): Disposable {
        return subscribeToWebViewEvents(
            events.ofType(SportHeimSpielLiveCenterEvent.WebView::class.java)
                .map { it.webViewEvent }
        )
    }

    @VisibleForTesting
    fun subscribeToWebViewEvents(events: Observable<WebViewEvent>): Disposable {
        // Each subtype gets its own subscription to the same upstream, and an error is logged and
        // ends only that subscription while the others keep running.
        val disposable = CompositeDisposable()
        events.ofType(WebViewEvent.CmpAcceptAllCookiesClick::class.java).subscribe({ acceptAllCookies() }, { Timber.e(it) })
            .addTo(disposable)
        events.ofType(WebViewEvent.CmpShowMoreInfo::class.java).subscribe({ showMoreInfo() }, { Timber.e(it) })
            .addTo(disposable)
        events.ofType(WebViewEvent.InWebViewNavigation::class.java).subscribe({ emitScrollToTop() }, { Timber.e(it) })
            .addTo(disposable)
        events.ofType(WebViewEvent.Login::class.java).subscribe({ goToLogin(it) }, { Timber.e(it) })
            .addTo(disposable)
        // The raw href is converted to a Link before navigation.
        events.ofType(WebViewEvent.Navigate::class.java).map { it.href.toLink() }.subscribe({ openLink(it) }, { Timber.e(it) })
            .addTo(disposable)
        events.ofType(WebViewEvent.Track::class.java).subscribe({ trackWebViewEvent(it) }, { Timber.e(it) })
            .addTo(disposable)
        return disposable
    }

    private fun trackWebViewEvent(trackEvent: WebViewEvent.Track) {
        webViewTracker.trackWebViewEvent(metadata, trackEvent)
    }

    private fun acceptAllCookies() {
        cmpRepository.clearConsent()
    }

    private fun subscribeToEvents() {
        // A non-empty composite means start already ran, so a repeated start is ignored instead of
        // handling every event twice.
        if (disposables.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        mapWebViewEvents(events.ofType(SportHeimSpielLiveCenterEvent::class.java)).addTo(disposables)
    }

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        // A disposed CompositeDisposable disposes anything added later, so subscriptions made
        // after stop end at once.
        disposables.dispose()
    }

    override fun reset() {
        // Unlike dispose, clear empties the composite and leaves it usable, so the size guard lets
        // the resubscribe through.
        disposables.clear()
        subscribeToEvents()
    }
}
