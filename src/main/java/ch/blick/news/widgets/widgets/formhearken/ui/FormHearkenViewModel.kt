/*
 * Runs a widget that shows a web form inside a consent-aware web view. It builds the form URL from
 * the configured API URL and the model id, and asks the inner web view model to load it. It
 * exposes form and loading visibility as streams for the view. Consent clicks from the inner
 * model, and page events posted through postUiEvent, become widget events on the shared subject,
 * and loading is shown or hidden along the way. All subscriptions are made in init and kept in one
 * CompositeDisposable.
 */
package ch.blick.news.widgets.widgets.formhearken.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.FormHearkenModel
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

class FormHearkenViewModel(
    private val cmpAwareWebViewModelFactory: CmpAwareWebViewModel.Factory,
    override val model: FormHearkenModel,
    private val widgetConfiguration: WidgetConfiguration,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    private val disposables = CompositeDisposable()

    /**
     * Although lazy, this is first read in init, so the inner model is created when this view
     * model is constructed.
     */
    val cmpViewModel: CmpAwareWebViewModel by lazy { cmpAwareWebViewModelFactory.create() }
    /**
     * Behavior subjects starting at false give each new observer the current state at once;
     * distinctUntilChanged then drops repeats, so two hideLoading calls in a row emit false only
     * once.
     */
    private val formVisible: Subject<Boolean> = BehaviorSubject.createDefault(false)
    private val loadingVisible: Subject<Boolean> = BehaviorSubject.createDefault(false)

    fun observeFormVisible(): Observable<Boolean> = formVisible.distinctUntilChanged()
    fun observeLoadingVisible(): Observable<Boolean> = loadingVisible.distinctUntilChanged()

    private val uiEvents: Subject<UiEvent> = PublishSubject.create()

    init {
        subscribeCmpEvents(cmpViewModel.events())
        // Only RxWebViewClientEvent instances posted through postUiEvent reach the web view
        // handlers; every other UiEvent is ignored.
        subscribeWebViewEvents(uiEvents.ofType<RxWebViewClientEvent>())
    }

    private fun emitEvent(event: WidgetEvent) {
        widgetEventSubject.onNext(event)
    }

    private fun showLoading() {
        loadingVisible.onNext(true)
    }

    private fun hideLoading() {
        loadingVisible.onNext(false)
    }

    private fun showForm() {
        formVisible.onNext(true)
    }

    private fun hideForm() {
        formVisible.onNext(false)
    }

    fun postUiEvent(event: UiEvent) {
        uiEvents.onNext(event)
    }

    @VisibleForTesting
    fun onAcceptAllCookies() {
        showLoading()
        widgetEventSubject.onNext(FormHearkenEvent.AcceptAllCookiesClick(this))
    }

    fun onLoginClick() {
        emitEvent(FormHearkenEvent.LoginClick(this))
    }

    @VisibleForTesting
    fun onCmpMoreInfo() {
        widgetEventSubject.onNext(FormHearkenEvent.CmpMoreInfoClick(this))
    }

    override fun refresh() {
        // Disposing ends every subscription made in init, so cookie, more-info, load and redirect
        // events stop producing effects; a disposed CompositeDisposable also disposes anything
        // added to it later.
        disposables.dispose()
    }

    /**
     * This will hide the webview content and the loading component.
     */
    fun reset() {
        hideLoading()
        hideForm()
        // Besides clearing both flags, the consent blocker is shown again on the inner model.
        cmpViewModel.showBlocker()
    }

    fun finishLoading() {
        hideLoading()
        showForm()
    }

    /**
     * This will load the hearken webview
     */
    fun loadWebView() {
        showLoading()
        hideForm()
        // With a null URL only a warning is logged, and the loading flag set above stays true.
        hearkenUrl?.let {
            cmpViewModel.loadUrl(it)
        } ?: Timber.w("Cannot load WebView as url is null")
    }

    /**
     * The URL is built once on first use and cached, so later reads of this property do not see a
     * changed API URL.
     */
    private val hearkenUrl by lazy { buildHearkenUrl() }

    @VisibleForTesting
    fun buildHearkenUrl(): HttpUrl? {
        // Yields null when the API URL cannot be parsed; otherwise it appends the page path and
        // sets hearkenId to model.id, replacing any existing value of that parameter.
        return widgetConfiguration.apiUrl.toHttpUrlBuilderOrNull()
            ?.addPathSegments(Values.HEARKEN_URL_PATH)
            ?.setQueryParameter(Query.QUERY_PARAM_HEARKEN_ID, model.id)
            ?.build()
    }

    @VisibleForTesting
    fun subscribeCmpEvents(events: Observable<CmpAwareWebViewEvent>) {
        events.ofType(CmpAwareWebViewEvent.AcceptCookiesClick::class.java)
            .subscribe(
                { onAcceptAllCookies() },
                { Timber.e(it) })
            .addTo(disposables)

        events.ofType(CmpAwareWebViewEvent.MoreInfoClick::class.java)
            .subscribe(
                { onCmpMoreInfo() },
                { Timber.e(it) })
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeWebViewEvents(events: Observable<RxWebViewClientEvent>) {
        // A finished load only hides loading; the form becomes visible only through finishLoading.
        events.ofType(RxWebViewClientEvent.LoadFinished::class.java)
            .subscribe(
                { hideLoading() },
                { Timber.e(it) })
            .addTo(disposables)

        // Each redirect is forwarded as a widget event that carries the link and this view model.
        events.ofType(RxWebViewClientEvent.Redirect::class.java)
            .map { FormHearkenEvent.Redirect(it.link, this) }
            .subscribe(
                widgetEventSubject::onNext,
                { Timber.e(it) })
            .addTo(disposables)
    }

    companion object {

        object Default

        object Query {
            const val QUERY_PARAM_HEARKEN_ID = "hearkenId"
        }

        object Values {
            const val HEARKEN_URL_PATH = "assets/dist/static/hearken.html"
        }
    }
}
