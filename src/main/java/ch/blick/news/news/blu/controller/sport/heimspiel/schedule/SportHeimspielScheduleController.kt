/*
 * Routes web-view events from the heimspiel schedule widget to app actions. It narrows the shared
 * event stream to schedule web-view events and unwraps their inner WebViewEvent. It then sends
 * each handled event type to navigation, tracking, consent handling, or an action emitted on the
 * widget action subject. start subscribes, stop disposes, and reset clears and resubscribes. All
 * of these share one CompositeDisposable, whose size also guards against subscribing twice.
 */
package ch.blick.news.news.blu.controller.sport.heimspiel.schedule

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
import ch.blick.news.widgets.widgets.sport.heimspiel.schedule.ui.SportHeimspielScheduleEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import timber.log.Timber

class SportHeimspielScheduleController(
    private val cmpRepository: NewsCmpRepository,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val webViewTracker: WebViewTracker,
    private val widgetControllerActionSubject: Subject<WidgetControllerAction>
) : WidgetController {

    /**
     * Read from the provider on every access, so navigation and tracking use the metadata current
     * when the event arrives rather than a value captured at construction.
     */
    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()

    private fun showMoreInfo() {
        navigationController.openPrivacySettings()
    }

    private fun navigateTo(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = metadata
        )
    }

    /**
     * Login and scroll-to-top are not handled here; they are emitted on the action subject as
     * SportHeimspielScheduleControllerAction values for its observers to act on.
     */
    private fun goToLogin(loginEvent: WebViewEvent.Login) {
        widgetControllerActionSubject.onNext(SportHeimspielScheduleControllerAction.GoToLogin(loginEvent))
    }

    private fun scrollToTop() {
        widgetControllerActionSubject.onNext(SportHeimspielScheduleControllerAction.SmoothScrollToTop)
    }

    private fun trackWebViewEvent(trackEvent: WebViewEvent.Track) {
        webViewTracker.trackWebViewEvent(metadata, trackEvent)
    }

    private fun acceptAllCookies() {
        cmpRepository.clearConsent()
    }

    /**
     * Holds the one subscription added by subscribeToEvents; a non-zero size is what marks the
     * controller as already subscribed.
     */
    private val disposables = CompositeDisposable()

    override fun start() = subscribeToEvents()

    override fun stop() = disposables.dispose()

    override fun reset() {
        // clear, unlike the dispose in stop, leaves the container usable, so the following
        // subscribe can add to it.
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Without this guard a second start would attach another set of handlers, and every event
        // would trigger its action twice.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeWebViewEvents(events.ofType(SportHeimspielScheduleEvent::class.java)).addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeWebViewEvents(events: Observable<SportHeimspielScheduleEvent>): Disposable =
        subscribeEvents(
            events.ofType(SportHeimspielScheduleEvent.WebView::class.java)
                .map(SportHeimspielScheduleEvent.WebView::webViewEvent)
        )

    @VisibleForTesting
    fun subscribeEvents(events: Observable<WebViewEvent>): Disposable = CompositeDisposable().also { disposable ->
        events.ofType(WebViewEvent.CmpAcceptAllCookiesClick::class.java).subscribe({ acceptAllCookies() }) { Timber.e(it) }.addTo(disposable)
        events.ofType(WebViewEvent.CmpShowMoreInfo::class.java).subscribe({ showMoreInfo() }) { Timber.e(it) }.addTo(disposable)
        events.ofType(WebViewEvent.InWebViewNavigation::class.java).subscribe({ scrollToTop() }) { Timber.e(it) }.addTo(disposable)
        events.ofType(WebViewEvent.Login::class.java).subscribe(::goToLogin) { Timber.e(it) }.addTo(disposable)

        // The raw href is turned into a Link with toLink before navigation.
        events.ofType(WebViewEvent.Navigate::class.java)
            .map { it.href.toLink() }
            .subscribe({ navigateTo(it) }) { Timber.e(it) }
            .addTo(disposable)

        events.ofType(WebViewEvent.Track::class.java).subscribe(::trackWebViewEvent) { Timber.e(it) }.addTo(disposable)
    }
}
