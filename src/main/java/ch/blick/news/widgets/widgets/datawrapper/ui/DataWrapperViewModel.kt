/*
 * Shows a page in a consent-aware web view, building its URL from the configured API URL plus the
 * model's id and name. On construction it subscribes to the web view model's consent events and to
 * web-view client events posted through postUiEvent. It turns those events into loading-state
 * changes, or into widget events sent to the shared event subject. Loading starts true, is set
 * true by loadWebView and cookie acceptance, and is set false by a finished load or dismissCmp.
 * refresh disposes every subscription.
 */
package ch.blick.news.widgets.widgets.datawrapper.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.DataWrapperModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebViewEvent
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import okhttp3.HttpUrl
import timber.log.Timber

class DataWrapperViewModel(
    private val webViewModelFactory: CmpAwareWebViewModel.Factory,
    override val model: DataWrapperModel,
    private val configuration: WidgetConfiguration,
    private val eventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {

    /**
     * Holds all four subscriptions made in init; once disposed, a CompositeDisposable also
     * disposes anything added later.
     */
    private val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject replays its latest value, so a new observer of observeLoading gets the
     * current state at once, initially true.
     */
    private val loadingState: Subject<Boolean> = BehaviorSubject.createDefault(true)
    private val uiEvents: Subject<UiEvent> = BehaviorSubject.create()

    /**
     * Built once, on first use; null when apiUrl cannot be turned into a URL builder.
     */
    private val webViewUrl: HttpUrl? by lazy { buildUrl() }
    /**
     * Though lazy, it is created during construction because init reads its events.
     */
    val webViewModel: CmpAwareWebViewModel by lazy { webViewModelFactory.create() }

    override fun refresh() {
        disposables.dispose()
    }

    @VisibleForTesting
    fun acceptAllCookies() {
        // Loading is raised before the event is sent and is cleared only by a later LoadFinished
        // event.
        showLoading()
        eventSubject.onNext(DataWrapperEvent.AcceptAllCookiesClick(this))
    }

    @VisibleForTesting
    fun showCmpMoreInfo() {
        eventSubject.onNext(DataWrapperEvent.CmpMoreInfoClick(this))
    }

    fun dismissCmp() {
        hideLoading()
        // The loading indicator is hidden and the blocker is shown, so the page is not loaded.
        webViewModel.showBlocker()
    }

    fun loadWebView() {
        showLoading()
        if (webViewUrl != null) {
            webViewModel.loadUrl(webViewUrl!!)
        } else {
            Timber.w("Cannot load WebView as url is null")
        }
    }

    private fun showLoading() {
        loadingState.onNext(true)
    }

    private fun hideLoading() {
        loadingState.onNext(false)
    }

    @VisibleForTesting
    fun buildUrl(): HttpUrl? {
        // The page path is appended to the API URL's path, and id and name are added as query
        // parameters.
        return configuration.apiUrl.toHttpUrlBuilderOrNull()
            ?.addPathSegments("assets/dist/static/datawrapper.html")
            ?.addQueryParameter("dataWrapperId", model.id)
            ?.addQueryParameter("dataWrapperTitle", model.name)
            ?.build()
    }

    @VisibleForTesting
    fun subscribeCmpEvents(events: Observable<CmpAwareWebViewEvent>) {
        events
            .ofType(CmpAwareWebViewEvent.AcceptCookiesClick::class.java)
            .subscribe({ acceptAllCookies() }, { error -> Timber.e(error) })
            .addTo(disposables)

        events
            .ofType(CmpAwareWebViewEvent.MoreInfoClick::class.java)
            .subscribe({ showCmpMoreInfo() }, { error -> Timber.e(error) })
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeWebViewEvents(events: Observable<RxWebViewClientEvent>) {
        events
            .ofType(RxWebViewClientEvent.LoadFinished::class.java)
            .subscribe({ hideLoading() }, { error -> Timber.e(error) })
            .addTo(disposables)

        // Each redirect carries this view model, so the receiver knows which widget it came from.
        events
            .ofType(RxWebViewClientEvent.Redirect::class.java)
            .map { DataWrapperEvent.Redirect(it.link, this) }
            .subscribe({ data -> eventSubject.onNext(data) }, { error -> Timber.e(error) })
            .addTo(disposables)
    }

    /**
     * init follows the property declarations, so disposables, uiEvents and webViewModel exist
     * before subscribing.
     */
    init {
        subscribeCmpEvents(webViewModel.events())
        subscribeWebViewEvents(uiEvents.ofType(RxWebViewClientEvent::class.java))
    }

    fun observeLoading(): Observable<Boolean> {
        // Consecutive equal values collapse: loadWebView followed by acceptAllCookies emits true
        // only once.
        return loadingState.distinctUntilChanged()
    }

    fun postUiEvent(event: UiEvent) {
        // Only RxWebViewClientEvent instances posted here reach the subscriptions; other UiEvents
        // are ignored.
        uiEvents.onNext(event)
    }

    companion object {
        object Default

        object Path

        object Query
    }
}
