/*
 * Routes this widget's events from a shared event stream to navigation, consent, login, scrolling
 * and tracking. Redirect events and web view events each get their own set of subscriptions. Login
 * and scroll requests are pushed as controller actions into the injected subject, while links,
 * privacy settings and tracking go straight to their collaborators with the current metadata. The
 * subscriptions live in one composite: start fills it, reset clears and refills it, and stop
 * disposes it.
 */
package ch.blick.news.news.blu.controller.sport.heimspiel.solvoLin

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsCmpRepository
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerAction
import ch.blick.news.news.tracking.WebViewTracker
import ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import timber.log.Timber

internal class SportHeimspielSolvoLinController(
    private val cmpRepository: NewsCmpRepository,
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val webViewTracker: WebViewTracker,
    private val widgetControllerActionSubject: Subject<WidgetControllerAction>,
) : WidgetController {

    /**
     * Holds the single top-level subscription, and its size doubles as the guard against
     * subscribing twice.
     */
    private val disposables = CompositeDisposable()

    private fun clearConsent() {
        cmpRepository.clearConsent()
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = metadataProvider.getMetadata(),
        )
    }

    private fun goToLogin(loginEvent: WebViewEvent.Login) {
        widgetControllerActionSubject.onNext(SportHeimspielSolvoLinControllerAction.GoToLogin(loginEvent))
    }

    private fun scrollToTop() {
        widgetControllerActionSubject.onNext(SportHeimspielSolvoLinControllerAction.SmoothScrollToTop)
    }

    private fun trackWebViewEvent(trackEvent: WebViewEvent.Track) {
        webViewTracker.trackWebViewEvent(
            metaData = metadataProvider.getMetadata(),
            trackEvent = trackEvent,
        )
    }

    private fun subscribeToEvents() {
        // A second start without reset would attach every handler again and act twice per event,
        // so it only logs and returns.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        // Narrows the general Event stream to this widget's events before splitting them by
        // subtype.
        subscribeHeimspielEvents(events.ofType(SportHeimspielSolvoLinEvent::class.java))
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeHeimspielEvents(events: Observable<SportHeimspielSolvoLinEvent>): Disposable {
        // Collects every handler's subscription so that the one returned Disposable cancels them
        // all at once.
        val disposable = CompositeDisposable()

        // Redirect events already carry a Link, so they need no conversion before navigation.
        events.ofType(SportHeimspielSolvoLinEvent.Redirect::class.java)
            .map { it.link }
            .subscribe(
                { goToLink(it) },
                { Timber.e(it) },
            )
            .addTo(disposable)

        subscribeWebViewEvents(
            events.ofType(SportHeimspielSolvoLinEvent.WebView::class.java)
                .map { it.webViewEvent }
        )
            .addTo(disposable)

        return disposable
    }

    @VisibleForTesting
    fun subscribeWebViewEvents(events: Observable<WebViewEvent>): Disposable {
        val disposable = CompositeDisposable()

        // Accepting all cookies in the web view clears the consent stored in the repository.
        events.ofType(WebViewEvent.CmpAcceptAllCookiesClick::class.java)
            .subscribe(
                { clearConsent() },
                { Timber.e(it) },
            )
            .addTo(disposable)

        events.ofType(WebViewEvent.CmpShowMoreInfo::class.java)
            .subscribe(
                { navigationController.openPrivacySettings() },
                { Timber.e(it) },
            )
            .addTo(disposable)

        // Navigation inside the web view asks the host to smooth-scroll the list to the top.
        events.ofType(WebViewEvent.InWebViewNavigation::class.java)
            .subscribe(
                { scrollToTop() },
                { Timber.e(it) },
            )
            .addTo(disposable)

        // The whole login event is forwarded, so the receiver of the action gets all of its data.
        events.ofType(WebViewEvent.Login::class.java)
            .subscribe(
                { goToLogin(it) },
                { Timber.e(it) },
            )
            .addTo(disposable)

        events.ofType(WebViewEvent.Navigate::class.java)
            .map { it.href.toLink() }
            .subscribe(
                { goToLink(it!!) },
                { Timber.e(it) },
            )
            .addTo(disposable)

        events.ofType(WebViewEvent.Track::class.java)
            .subscribe(
                { trackWebViewEvent(it) },
                { Timber.e(it) },
            )
            .addTo(disposable)

        return disposable
    }

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        // Disposing, unlike clearing, leaves the composite unusable for later subscriptions.
        disposables.dispose()
    }

    override fun reset() {
        // Clearing cancels the current handlers but keeps the composite reusable, and emptying it
        // lets the guard in subscribeToEvents pass.
        disposables.clear()
        subscribeToEvents()
    }
}
