/*
 * Drives a riddle widget shown in a consent-aware web view. It builds the riddle URL from the
 * configured API URL and the model id, loads it through the web view model, and exposes loading
 * and web-view-visible flags that start as true and false. Consent-banner clicks from the web view
 * model, and page events posted through postUiEvent, are subscribed in init. They become widget
 * events on the shared subject or changes to those flags. Every subscription is held in one
 * composite disposable that refresh disposes.
 */
package ch.blick.news.widgets.widgets.pollsriddle.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.PollsRiddleModel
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

class PollsRiddleViewModel(
    private val cmpAwareWebViewModelFactory: CmpAwareWebViewModel.Factory,
    private val riddleModel: PollsRiddleModel,
    private val widgetConfiguration: WidgetConfiguration,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * Although lazy, this is created during construction, because init calls events() on it.
     */
    val webViewModel: CmpAwareWebViewModel by lazy { cmpAwareWebViewModelFactory.create() }
    private val disposables = CompositeDisposable()
    override val model: PollsRiddleModel get() = riddleModel
    /**
     * Starts true, so a new observer sees the loading state until a LoadFinished event, reset or
     * showWebViewAfterLoad sets it to false.
     */
    private val loadingSubject: Subject<Boolean> = BehaviorSubject.createDefault(true)
    private val webViewVisibleSubject: Subject<Boolean> = BehaviorSubject.createDefault(false)
    private val uiEventSubject: Subject<UiEvent> = PublishSubject.create()
    /**
     * Computed on the first loadRiddle call and then kept, including a null result, so a URL that
     * fails to build is not retried.
     */
    private val url by lazy { buildRiddleUrl() }

    init {
        subscribeCmpEvents(webViewModel.events())
        // ofType keeps only RxWebViewClientEvent instances from the posted UI events and drops any
        // other UiEvent.
        subscribeWebViewEvents(uiEventSubject.ofType())
    }

    @VisibleForTesting
    fun subscribeCmpEvents(events: Observable<CmpAwareWebViewEvent>) {
        // Errors are only logged, and an error ends that stream, so later clicks on it are no
        // longer handled.
        events.ofType<CmpAwareWebViewEvent.AcceptCookiesClick>()
            .subscribe({ acceptAllCookies() }, { Timber.e(it) })
            .addTo(disposables)
        events.ofType<CmpAwareWebViewEvent.MoreInfoClick>()
            .subscribe({ onCmpMoreInfoClick() }, { Timber.e(it) })
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeWebViewEvents(events: Observable<RxWebViewClientEvent>) {
        events.ofType<RxWebViewClientEvent.LoadFinished>()
            .subscribe({ hideLoading() }, { Timber.e(it) })
            .addTo(disposables)
        // The event carries this view model as well as the link, so receivers of the shared
        // subject can tell which widget it came from.
        events.ofType<RxWebViewClientEvent.Redirect>()
            .map { PollsRiddleEvent.Redirect(it.link, this) }
            .subscribe(widgetEventSubject::onNext, { Timber.e(it) })
            .addTo(disposables)
    }

    fun onLoginClick() {
        emitEvent(PollsRiddleEvent.LoginClick(this))
    }

    private fun emitEvent(event: WidgetEvent) {
        widgetEventSubject.onNext(event)
    }

    private fun showLoading() {
        loadingSubject.onNext(true)
    }

    private fun showWebView() {
        webViewVisibleSubject.onNext(true)
    }

    private fun hideLoading() {
        loadingSubject.onNext(false)
    }

    private fun hideWebView() {
        webViewVisibleSubject.onNext(false)
    }

    fun observeLoading(): Observable<Boolean> {
        // distinctUntilChanged stops repeated calls with the same value, such as two showLoading
        // calls, from emitting twice.
        return loadingSubject.distinctUntilChanged()
    }

    fun observeWebViewVisible(): Observable<Boolean> {
        return webViewVisibleSubject.distinctUntilChanged()
    }

    fun postUiEvent(event: UiEvent) {
        uiEventSubject.onNext(event)
    }

    @VisibleForTesting
    fun acceptAllCookies() {
        // Loading is shown before the event is sent, so the widget shows progress while the
        // receiver handles the consent.
        showLoading()
        emitEvent(PollsRiddleEvent.AcceptAllCookiesClick(this))
    }

    @VisibleForTesting
    fun onCmpMoreInfoClick() {
        emitEvent(PollsRiddleEvent.CmpMoreInfoClick(this))
    }

    fun reset() {
        hideLoading()
        hideWebView()
        // Besides clearing both flags, this puts the consent blocker back in front of the web
        // view.
        webViewModel.showBlocker()
    }

    fun showWebViewAfterLoad() {
        hideLoading()
        showWebView()
    }

    fun loadRiddle() {
        showLoading()
        hideWebView()
        url?.let { riddleUrl -> webViewModel.loadUrl(riddleUrl) }
            ?: Timber.e("Cannot load WebView as url is null")
    }

    override fun refresh() {
        // A disposed CompositeDisposable also disposes anything added later, so subscribe calls
        // made after this have no lasting effect.
        disposables.dispose()
    }

    @VisibleForTesting
    fun buildRiddleUrl(): HttpUrl? {
        // Returns null if apiUrl cannot be parsed. For a model id of 42, the riddle.html path
        // segments are appended to the API URL, followed by the query riddleId=42.
        return widgetConfiguration.apiUrl.toHttpUrlBuilderOrNull()
            ?.addPathSegments(Path.RIDDLE_URL_PATH_SEGMENT)
            ?.addQueryParameter(Query.RIDDLE_URL_PARAM_RIDDLE_ID, model.id)
            ?.build()
    }

    companion object {

        object Default

        object Path {
            const val RIDDLE_URL_PATH_SEGMENT = "assets/dist/static/riddle.html"
        }

        object Query {
            const val RIDDLE_URL_PARAM_RIDDLE_ID = "riddleId"
        }
    }
}
