/*
 * Drives an in-app browser screen through two Rx streams, each delivered on uiScheduler. The
 * actions stream comes from a PublishSubject and carries start, reload and login commands. The
 * titles stream comes from a BehaviorSubject and carries the page host. start emits the url's host
 * and a StartWebViewAction. The actions observer must subscribe before start is called, because a
 * PublishSubject does not replay, while titles replays its latest value. subscribeToEvents sends
 * web view login events out as GoToLoginAction and hands track events to the tracker, and those
 * subscriptions stay in disposables until they are cleared.
 */
package ch.blick.news.browser.ui.inAppBrowser

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.browser.domain.controller.BrowserNavigationController
import ch.blick.news.browser.tracking.BrowserTracker
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.net.MalformedURLException
import java.net.URL
import okhttp3.HttpUrl
import timber.log.Timber

class InAppBrowserWebViewModel(
    val customUserAgentSuffix: String,
    private val navigationController: BrowserNavigationController,
    private val tracker: BrowserTracker,
    private val uiScheduler: Scheduler,
    private val url: String?
) : ViewModel() {

    /**
     * An item reaches only the observers that are subscribed when onNext runs, and nothing is
     * buffered.
     */
    private val actionsSubject: PublishSubject<InAppBrowserWebViewModelAction> = PublishSubject.create()
    private val disposables = CompositeDisposable()
    /**
     * Keeps the latest title, so a new subscriber to titles gets it at once.
     */
    private val titlesSubject: BehaviorSubject<String> = BehaviorSubject.create()



    val actions: Observable<InAppBrowserWebViewModelAction>
        get() = actionsSubject.hide().observeOn(uiScheduler)

    // Host of the url without a leading "www."
    @VisibleForTesting
    fun parseHost(url: String): String? = try {
        URL(url)
            .host
            .removePrefix("www.")
    } catch (exception: MalformedURLException) {
        // An unparsable string such as "not a url" is logged and gives null instead of throwing.
        Timber.e(exception)
        null
    }

    /**
     * A url that can't be parsed becomes an empty title rather than no emission.
     */
    private fun hostOrEmpty(url: String): String = parseHost(url) ?: ""


    public override fun onCleared() {
        disposables.clear()
    }





    val titles: Observable<String>
        get() = titlesSubject.hide().observeOn(uiScheduler)


    private fun handleWebViewLoginEvent(loginEvent: WebViewEvent.Login) {
        emitLoginAction(loginEvent.loginCase, loginEvent.source)
    }

    private fun handleWebViewTrackEvent(trackEvent: WebViewEvent.Track) {
        tracker.track(trackEvent)
    }

    private fun emitLoginAction(loginCase: String, source: String) = actionsSubject.onNext(
        GoToLoginAction(
            loginCase = loginCase,
            source = source
        )
    )

    private fun emitReloadAction() = actionsSubject.onNext(
        ReloadWebViewAction
    )

    private fun emitTitle(title: String) = titlesSubject.onNext(title)

    fun reload() = emitReloadAction()

    fun updateTitle(url: String?) {
        url?.let { nonNullUrl ->
            hostOrEmpty(nonNullUrl)?.let(::emitTitle)
        }
    }

    fun navigateBack() = navigationController.reload()

    fun start() {
        // With a null url, neither stream emits anything.
        if (url == null) {
            Timber.e("Unable to start the InAppBrowserActivity because the url is NULL")
        } else {
            emitTitle(
                title = hostOrEmpty(url)
            )

            actionsSubject.onNext(
                StartWebViewAction(url)
            )
        }

        navigationController.goBack()
    }

    fun clearDisposables() = disposables.clear()

    /**
     * Each call adds two more subscriptions to disposables. An error is logged and ends only the
     * subscription it reaches.
     */
    fun subscribeToEvents(events: Observable<WebViewEvent>) {
        events
            .ofType(WebViewEvent.Login::class.java)
            .subscribe(
                ::handleWebViewLoginEvent,
                Timber::e
            )
            .addTo(disposables)

        events.ofType(WebViewEvent.Track::class.java)
            .subscribe(
                ::handleWebViewTrackEvent,
                Timber::e
            )
            .addTo(disposables)
    }

    /**
     * An HttpUrl link only updates the title and returns null. A Uri link goes to the navigation
     * controller and returns true. Any other link, or null, returns null.
     */
    fun handleLink(
        link: Link?
    ): Boolean? = when (link) {
        is Link.HttpUrl -> {
            emitTitleFromUrl(httpUrl = link.httpUrl)
            null
        }

        is Link.Uri -> {
            navigationController.openLink(link)
            true
        }

        else -> null

    }

    @VisibleForTesting
    fun emitTitleFromUrl(httpUrl: HttpUrl) = titlesSubject.onNext(
        hostOrEmpty(httpUrl.toString())
    )

    companion object {}
}
