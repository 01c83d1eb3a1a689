/*
 * Connects a Spotify episode widget to a cookie-consent-aware web view model and reports the
 * widget's state. At construction it subscribes to consent clicks from the web view model and to
 * web view client events fed in through emitUiEvent. These are turned into a loading flag for the
 * UI and into SpotifyEvent values sent on the shared widget event subject. All subscriptions live
 * in one CompositeDisposable, which refresh tears down.
 */
package ch.blick.news.widgets.widgets.spotify.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.widgets.domain.entity.SpotifyModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebViewEvent
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class SpotifyViewModel(
    private val cmpAwareWebViewModelFactory: CmpAwareWebViewModel.Factory,
    override val model: SpotifyModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * Holds all four subscriptions made in init. Once disposed, a CompositeDisposable also
     * disposes anything added to it later.
     */
    private val disposables = CompositeDisposable()
    @get:JvmName("loadingSubjectDelegate")
    private val loadingSubject by lazy { createLoadingSubject() }
    /**
     * Only RxWebViewClientEvent instances pushed here reach bindWebViewEvents. Other UiEvent types
     * are dropped by the ofType filter.
     */
    private val uiEventSubject: Subject<UiEvent> = PublishSubject.create<UiEvent>()
    val webViewModel by lazy { buildWebViewModel() }

    init {
        // Reading webViewModel here forces its lazy creation through the factory while the view
        // model is still being constructed.
        bindCmpEvents(webViewModel.events())
        bindWebViewEvents(uiEventSubject.ofType<RxWebViewClientEvent>())
    }

    override fun refresh() {
        // Stops loading updates, consent-click forwarding and redirect forwarding together.
        disposables.dispose()
    }

    /**
     * Because the subject is a BehaviorSubject, each new observer first gets the current state.
     * distinctUntilChanged drops repeats, so true, true, false is delivered as true, false.
     */
    fun observeLoading(): Observable<Boolean> =
        getLoadingSubject().distinctUntilChanged()

    // Loading is shown until the web view reports that it has finished
    private fun createLoadingSubject(): BehaviorSubject<Boolean> {
        return BehaviorSubject.createDefault(true)
    }

    private fun buildWebViewModel(): CmpAwareWebViewModel = cmpAwareWebViewModelFactory.create()

    @VisibleForTesting
    fun bindCmpEvents(observable: Observable<CmpAwareWebViewEvent>) {
        observable
            .ofType(CmpAwareWebViewEvent.AcceptCookiesClick::class.java)
            .subscribe(
                { acceptAllCookies() },
                Timber::e
            )
            .addTo(disposables)

        observable
            .ofType(CmpAwareWebViewEvent.MoreInfoClick::class.java)
            .subscribe(
                { showMoreInfo() },
                Timber::e
            )
            .addTo(disposables)
    }

    @VisibleForTesting
    fun bindWebViewEvents(observable: Observable<RxWebViewClientEvent>) {
        observable
            .ofType(RxWebViewClientEvent.LoadFinished::class.java)
            .subscribe(
                { hideLoading() },
                Timber::e
            )
            .addTo(disposables)

        observable
            .ofType(RxWebViewClientEvent.Redirect::class.java)
            .map { SpotifyEvent.Redirect(it.link, this) }
            .subscribe(this::emitSpotifyEvent, Timber::e)
            .addTo(disposables)
    }

    private fun getLoadingSubject(): Subject<Boolean> {
        return loadingSubject
    }

    private fun showLoading() {
        getLoadingSubject().onNext(true)
    }

    private fun hideLoading() {
        getLoadingSubject().onNext(false)
    }

    private fun emitSpotifyEvent(event: SpotifyEvent) {
        widgetEventSubject.onNext(event)
    }

    /**
     * Must match the whole string, so ".../embed-podcast/episode/abc" matches, but
     * ".../embed-podcast/episode/" does not, because .+ needs at least one character.
     */
    fun matchesEmbedUrl(url: String) = EMBED_URL_PATTERN.matches(url)

    fun emitUiEvent(event: UiEvent) {
        uiEventSubject.onNext(event)
    }

    @VisibleForTesting
    fun acceptAllCookies() {
        // Loading turns on before the event goes out and turns off again only on a LoadFinished
        // event or a reloadWebView call.
        showLoading()
        emitSpotifyEvent(SpotifyEvent.CmpAcceptAllCookiesClick(viewModel = this))
    }

    @VisibleForTesting
    fun showMoreInfo() {
        emitSpotifyEvent(SpotifyEvent.CmpMoreInfoClick(viewModel = this))
    }

    fun reloadWebView() {
        hideLoading()
        webViewModel.showBlocker()
    }

    fun loadEpisode() {
        // The spinner is raised before loading starts, so it stays visible until the page reports
        // LoadFinished.
        showLoading()
        webViewModel.loadUrl(model.httpUrl)
    }

    companion object {
        private val EMBED_URL_PATTERN =
            Regex("^https://embed-standalone.spotify.com/embed-podcast/episode/.+$")
    }
}
