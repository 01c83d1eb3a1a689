/*
 * Backs an infogram widget that loads a page in a consent-aware web view and tracks whether that
 * content is consented. Events from the web view model and UI events passed in through emitUiEvent
 * are subscribed in init. They update a consent flag or are forwarded as widget events that carry
 * this view model. Consent starts true and turns false on each finished page load or on
 * resetConsent. It turns true again on accepting cookies or on reloadInfogram.
 */
package ch.blick.news.widgets.widgets.tool.infogram.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toHttpUrlBuilder
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.ToolInfogramModel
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

class ToolInfogramViewModel(
    private val cmpAwareWebViewModelFactory: CmpAwareWebViewModel.Factory,
    override val model: ToolInfogramModel,
    private val widgetConfiguration: WidgetConfiguration,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {

    val cmpWebViewModel by lazy { cmpAwareWebViewModelFactory.create() }
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Starts as true, so a new subscriber to consentChanges sees true until something sets it
     * false.
     */
    private val consentSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(true) }
    private val uiEventSubject: Subject<UiEvent> = PublishSubject.create()
    /**
     * Built on first use, so model.infogramId is read only when reloadInfogram first loads the
     * page.
     */
    private val infogramUrl: HttpUrl by lazy { buildInfogramUrl(model.infogramId) }

    /**
     * Kotlin runs property initializers and init in declaration order, so disposables is already
     * set up here and the subscriptions can be added to it.
     */
    init {
        subscribeCmpEvents(cmpWebViewModel.events())
        subscribeWebViewEvents(uiEventSubject.ofType())
    }

    override fun refresh() {
        // Ends every subscription made in init; nothing in this class subscribes again afterwards.
        disposables.dispose()
    }

    private fun grantConsent() {
        consentSubject.onNext(true)
    }

    private fun markConsentDenied() {
        consentSubject.onNext(false)
    }

    /**
     * Duplicate values are dropped, so two finished loads in a row give a single false.
     */
    fun consentChanges(): Observable<Boolean> = consentSubject.distinctUntilChanged()

    /**
     * Only RxWebViewClientEvent values reach the init subscriptions; other UiEvent types are
     * ignored here.
     */
    fun emitUiEvent(event: UiEvent) = uiEventSubject.onNext(event)

    @VisibleForTesting
    fun acceptAllCookies() {
        grantConsent()
        widgetEventSubject.onNext(ToolInfogramEvent.AcceptAllCookiesClick(this))
    }

    @VisibleForTesting
    fun openCmpMoreInfo() {
        widgetEventSubject.onNext(ToolInfogramEvent.CmpMoreInfoClick(this))
    }

    fun resetConsent() {
        markConsentDenied()
        cmpWebViewModel.showBlocker()
    }

    fun reloadInfogram() {
        grantConsent()
        cmpWebViewModel.loadUrl(infogramUrl)
    }

    @VisibleForTesting
    fun subscribeCmpEvents(events: Observable<CmpAwareWebViewEvent>) {
        events
            .ofType<CmpAwareWebViewEvent.AcceptCookiesClick>()
            .subscribe({ acceptAllCookies() }, Timber::e)
            .addTo(disposables)

        events
            .ofType<CmpAwareWebViewEvent.MoreInfoClick>()
            .subscribe({ openCmpMoreInfo() }, Timber::e)
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeWebViewEvents(events: Observable<RxWebViewClientEvent>) {
        events
            .ofType<RxWebViewClientEvent.LoadFinished>()
            .subscribe({ markConsentDenied() }, Timber::e)
            .addTo(disposables)

        events
            .ofType<RxWebViewClientEvent.Redirect>()
            .map { ToolInfogramEvent.Redirect(it.link, this) }
            .subscribe(widgetEventSubject::onNext, Timber::e)
            .addTo(disposables)
    }

    @VisibleForTesting
    fun buildInfogramUrl(id: String): HttpUrl = widgetConfiguration.apiUrl.toHttpUrlBuilder()
        .addPathSegments("assets/dist/static/infogram.html")
        .addQueryParameter("id", id)
        .build()

    companion object {
        object Default

        object Url
    }
}
