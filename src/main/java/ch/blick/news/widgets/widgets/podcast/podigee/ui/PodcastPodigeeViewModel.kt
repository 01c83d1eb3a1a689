/*
 * Drives a podcast widget that shows an embed page in a consent-aware web view. It builds the
 * embed URL once from the configured API URL and the model's url. Cookie and more-info clicks from
 * the web view model, and web client events posted through postUiEvent, are routed into handlers.
 * Cookie clicks and redirects are forwarded to the shared widget event subject. A boolean
 * visibility stream starts true, is set true on load or cookie acceptance, and set false on load
 * finish or reload; refresh disposes every subscription.
 */
package ch.blick.news.widgets.widgets.podcast.podigee.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.PodcastPodigeeModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebViewEvent
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import timber.log.Timber
import io.reactivex.subjects.PublishSubject

class PodcastPodigeeViewModel(
    private val cmpAwareWebViewModelFactory: CmpAwareWebViewModel.Factory,
    override val model: PodcastPodigeeModel,
    private val widgetConfiguration: WidgetConfiguration,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    val webViewModel by lazy { webViewModelFrom(this) }

    private val disposables = CompositeDisposable()

    /**
     * Seeded with true, so an observer of observeVisibility gets the current state at once.
     */
    private val visibilitySubject: Subject<Boolean> = BehaviorSubject.createDefault(true)
    /**
     * Delivers only to current subscribers; init subscribes before any event can be posted.
     */
    private val uiEventSubject: Subject<UiEvent> = PublishSubject.create()

    /**
     * Computed on first read and kept, including a null result.
     */
    private val url by lazy { urlFromModel(this) }
    private val cachedUrl: HttpUrl?
        get() = url

    /**
     * Relies on declaration order: disposables and both subjects are already initialized here.
     * Reading webViewModel makes the factory create it.
     */
    init {
        subscribeCmpEvents(webViewModel.events())
        subscribeWebEvents(uiEventSubject.ofType<RxWebViewClientEvent>())
    }

    @VisibleForTesting
    fun acceptAllCookies() {
        showBanner()
        widgetEventSubject.onNext(PodcastPodigeeEvent.AcceptAllCookiesClick(this))
    }

    @VisibleForTesting
    fun showMoreInfo() {
        widgetEventSubject.onNext(PodcastPodigeeEvent.CmpMoreInfoClick(this))
    }

    fun reload() {
        hideBanner()
        // Does not load the URL again; call load for that.
        webViewModel.showBlocker()
    }

    fun load() {
        showBanner()
        // Null when buildEmbedUrl fails, in which case only an error is logged.
        val url = cachedUrl
        if (url != null) {
            webViewModel.loadUrl(url)
        } else {
            Timber.Forest.e("Cannot load WebView as url is null")
        }
    }

    private fun hideBanner() = visibilitySubject.onNext(false)

    private fun showBanner() = visibilitySubject.onNext(true)

    @VisibleForTesting
    fun subscribeCmpEvents(events: Observable<CmpAwareWebViewEvent>) {
        events.ofType(CmpAwareWebViewEvent.AcceptCookiesClick::class.java)
            .subscribe(::handleAcceptCookies, Timber.Forest::e)
            .addTo(disposables)
        events.ofType(CmpAwareWebViewEvent.MoreInfoClick::class.java)
            .subscribe(::handleMoreInfo, Timber.Forest::e)
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeWebEvents(events: Observable<RxWebViewClientEvent>) {
        events.ofType(RxWebViewClientEvent.LoadFinished::class.java)
            .subscribe(::handleLoadFinished, Timber.Forest::e)
            .addTo(disposables)
        // Each redirect becomes a widget event carrying the link and this view model.
        events.ofType(RxWebViewClientEvent.Redirect::class.java)
            .map(::toRedirectEvent)
            .subscribe(widgetEventSubject::onNext, Timber.Forest::e)
            .addTo(disposables)
    }

    private fun handleAcceptCookies(view: CmpAwareWebViewEvent.AcceptCookiesClick) {
        acceptAllCookies()
    }

    private fun handleMoreInfo(view: CmpAwareWebViewEvent.MoreInfoClick) {
        showMoreInfo()
    }

    private fun handleLoadFinished(view: RxWebViewClientEvent.LoadFinished) {
        hideBanner()
    }

    @VisibleForTesting
    fun buildEmbedUrl() =
            "${widgetConfiguration.apiUrl.toHttpUrlBuilderOrNull()
                ?.addEncodedPathSegments(
                    "assets/dist/static/podigee.html"
                )
                ?.addEncodedQueryParameter("url", model.url)
                ?.build()
            }/embed?context=external".toHttpUrlOrNull()

    override val label: String
        get() = super.label
    override val block
        get() = super.block

    /**
     * A disposed CompositeDisposable disposes anything added later, and nothing here subscribes
     * again.
     */
    override fun refresh() {
        disposables.dispose()
    }

    /**
     * Repeated equal values are dropped, so two showBanner calls in a row emit once.
     */
    fun observeVisibility() = visibilitySubject.distinctUntilChanged()

    fun postUiEvent(event: UiEvent) = uiEventSubject.onNext(event)

    companion object {
        object Key

        object Path

        object Default
    }

    private fun webViewModelFrom(model: PodcastPodigeeViewModel) = model.cmpAwareWebViewModelFactory.create()

    private fun urlFromModel(model: PodcastPodigeeViewModel) = model.buildEmbedUrl()

    private fun toRedirectEvent(webViewEvent: RxWebViewClientEvent.Redirect) =
            PodcastPodigeeEvent.Redirect(webViewEvent.link, this)
}
