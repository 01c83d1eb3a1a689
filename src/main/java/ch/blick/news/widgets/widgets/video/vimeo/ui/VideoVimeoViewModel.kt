/*
 * Drives a Vimeo video widget shown in a consent-aware web view. It builds a player page URL from
 * the configured API URL and the model's video URL, then asks the web view model to load it. A
 * boolean blocker stream starts visible. It is raised on each load or cookie acceptance and
 * lowered when the web view reports that loading finished or that an error occurred.
 * Cookie-consent clicks and redirects from the web view are forwarded as widget events, and
 * refresh tears down all subscriptions made in init.
 */
package ch.blick.news.widgets.widgets.video.vimeo.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.video.VideoVimeoModel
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
import okhttp3.HttpUrl
import timber.log.Timber

class VideoVimeoViewModel(
    private val cmpAwareWebViewModelFactory: CmpAwareWebViewModel.Factory,
    override val model: VideoVimeoModel,
    private val widgetConfiguration: WidgetConfiguration,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * Holds every subscription made in init, so disposing it in refresh stops all event handling
     * for this widget.
     */
    private val disposables = CompositeDisposable()

    /**
     * Although lazy, this is created during construction because init reads its events.
     */
    val cmpAwareWebViewModel by lazy { cmpAwareWebViewModelFactory.create() }

    // The blocker is shown until the web view reports that loading has finished.
    private val blockerSubject: Subject<Boolean> = BehaviorSubject.createDefault(true)

    private val uiEventSubject: Subject<UiEvent> = PublishSubject.create()

    /**
     * Built once on first load; null when apiUrl cannot be parsed as an HTTP URL.
     */
    private val vimeoUrl: HttpUrl? by lazy { buildVimeoUrl() }

    init {
        subscribeToCmpEvents(cmpAwareWebViewModel.events())

        // Only web view client events pushed through sendUiEvent reach these handlers; other
        // UiEvent types are dropped.
        uiEventSubject.ofType<RxWebViewClientEvent>()
            .also { subscribeToWebViewClientEvents(it) }
    }

    private fun showBlockerNow() {
        blockerSubject.onNext(true)
    }

    private fun hideBlockerNow() {
        blockerSubject.onNext(false)
    }

    @VisibleForTesting
    fun acceptAllCookies() {
        showBlockerNow()
        widgetEventSubject.onNext(VideoVimeoEvent.AcceptAllCookiesClick(this))
    }

    @VisibleForTesting
    fun onCmpMoreInfoClick() {
        widgetEventSubject.onNext(VideoVimeoEvent.CmpMoreInfoClick(this))
    }

    /**
     * Hands the blocking over to the web view model's own blocker instead of keeping this one up.
     */
    fun onLoadError() {
        hideBlockerNow()
        cmpAwareWebViewModel.showBlocker()
    }

    fun loadVimeo() {
        showBlockerNow()
        val url = vimeoUrl
        if (url != null) {
            cmpAwareWebViewModel.loadUrl(url)
            return
        }
        Timber.e("Cannot load WebView as url is null")
    }

    override fun refresh() {
        disposables.dispose()
    }

    @VisibleForTesting
    fun buildVimeoUrl(): HttpUrl? =
        widgetConfiguration.apiUrl.toHttpUrlBuilderOrNull()
            ?.addPathSegments("assets/dist/static/vimeo.html")
            ?.addQueryParameter("url", model.videoUrl)
            ?.build()

    /**
     * The BehaviorSubject replays the latest value to new subscribers, and repeated values such as
     * true from loadVimeo then acceptAllCookies are emitted only once.
     */
    val blockerVisibility: Observable<Boolean>
        get() = blockerSubject
            .distinctUntilChanged()

    fun sendUiEvent(event: UiEvent) {
        uiEventSubject.onNext(event)
    }

    @VisibleForTesting
    fun subscribeToCmpEvents(events: Observable<CmpAwareWebViewEvent>) {
        events.ofType<CmpAwareWebViewEvent.AcceptCookiesClick>()
            .subscribe(
                { acceptAllCookies() },
                Timber.Forest::e
            )
            .addTo(disposables)

        events.ofType<CmpAwareWebViewEvent.MoreInfoClick>()
            .subscribe(
                { onCmpMoreInfoClick() },
                Timber.Forest::e
            )
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeToWebViewClientEvents(events: Observable<RxWebViewClientEvent>) {
        events.ofType<RxWebViewClientEvent.LoadFinished>()
            .subscribe(
                { hideBlockerNow() },
                Timber.Forest::e
            )
            .addTo(disposables)

        events.ofType<RxWebViewClientEvent.Redirect>()
            .map { VideoVimeoEvent.Redirect(it.link, this) }
            .subscribe(
                widgetEventSubject::onNext,
                Timber.Forest::e
            )
            .addTo(disposables)
    }

    companion object {
        object Default

        object Key

        object Path
    }
}
