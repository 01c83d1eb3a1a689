/*
 * Backs a web-view sport widget. It builds the page URL from the configured API URL, the model's
 * match id and the consent flag. It also turns UI events from the view into loading state and
 * widget events. Events enter through dispatchUiEvent and are split by type: a finished load
 * switches loading off, while redirects and web-view events are wrapped with this view model and
 * pushed to the shared widget event subject. All subscriptions are made in init and held in one
 * CompositeDisposable, so after refresh no further UI events are routed.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielSolvoLinModel
import ch.blick.news.widgets.interfaces.WidgetCmpRepository
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import okhttp3.HttpUrl
import timber.log.Timber

class SportHeimspielSolvoLinViewModel(
    override val model: SportHeimspielSolvoLinModel,
    private val widgetCmpRepository: WidgetCmpRepository,
    private val widgetConfiguration: WidgetConfiguration,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {
    /**
     * Computed once on the first getUrl call, so the consent flag is read at that moment and later
     * consent changes do not alter the returned URL.
     */
    private val urlLazy = lazy {
        buildWebViewUrl()
    }
    private val actionSubject: Subject<SportHeimspielSolvoLinViewModelAction> = PublishSubject.create()
    private val disposables = CompositeDisposable()
    /**
     * Starts at true so a view that subscribes before the page finishes sees loading; as a
     * BehaviorSubject it hands late subscribers the latest value.
     */
    private val loadingSubject = lazy {
        BehaviorSubject.createDefault(true)
    }
    private val uiEventSubject: Subject<UiEvent> = PublishSubject.create()

    init {
        bindWebViewClientEvents(uiEventSubject.ofType<RxWebViewClientEvent>())
        bindWebViewEvents(uiEventSubject.ofType<WebViewEvent>())
    }

    @VisibleForTesting
    fun bindWebViewClientEvents(events: Observable<RxWebViewClientEvent>) {
        // An error reaching Timber::e ends that subscription, so later events of that type are no
        // longer handled.
        events.ofType(RxWebViewClientEvent.LoadFinished::class.java)
            .subscribe({ hideLoading() }, Timber::e)
            .addTo(disposables)

        events.ofType(RxWebViewClientEvent.Redirect::class.java)
            .map { event -> event.link }
            .map(::createSportHeimspielSolvoLinRedirectEvent)
            .subscribe(::emitEvent, Timber::e)
            .addTo(disposables)
    }

    @VisibleForTesting
    fun bindWebViewEvents(events: Observable<WebViewEvent>) {
        events.map(::createSportHeimspielSolvoLinWebViewEvent)
            .subscribe(::emitEvent, Timber::e)
            .addTo(disposables)
    }

    private fun createSportHeimspielSolvoLinRedirectEvent(link: Link) = SportHeimspielSolvoLinEvent.Redirect(
        viewModel = this,
        link = link
    )

    private fun createSportHeimspielSolvoLinWebViewEvent(event: WebViewEvent) = SportHeimspielSolvoLinEvent.WebView(
        viewModel = this,
        webViewEvent = event
    )

    private fun hideLoading() {
        loadingSubject.value.onNext(false)
    }

    private fun emitEvent(event: SportHeimspielSolvoLinEvent) {
        widgetEventSubject.onNext(event)
    }

    private fun isThirdPartyContentAllowed() = widgetCmpRepository.hasConsent()

    /**
     * Disposing a CompositeDisposable is final: subscriptions added to it later are disposed at
     * once, so binding again after this call has no effect.
     */
    override fun refresh() {
        disposables.dispose()
    }

    /**
     * Each LoadFinished event pushes false; distinctUntilChanged passes only the first of them.
     */
    fun observeLoading(): Observable<Boolean> =
        loadingSubject.value.distinctUntilChanged()

    fun getActions(): Observable<SportHeimspielSolvoLinViewModelAction> = actionSubject

    fun getUrl(): HttpUrl? = urlLazy.value

    fun dispatchUiEvent(event: UiEvent) {
        uiEventSubject.onNext(event)
    }

    /**
     * Returns null when apiUrl cannot be parsed. matchId is appended without encoding, so it must
     * already be URL-safe. Example: matchId 42 without consent gives the page path followed by
     * ?matchId=42&is_third_party_content_allowed=false.
     */
    @VisibleForTesting
    fun buildWebViewUrl(): HttpUrl? = widgetConfiguration.apiUrl
        .toHttpUrlBuilderOrNull()
        ?.addEncodedPathSegments(Path.HEIMSPIEL_SOLVOLIN_HTML)
        ?.addEncodedQueryParameter(Query.MATCH_ID, model.matchId)
        ?.addEncodedQueryParameter(Query.IS_THIRD_PARTY_CONTENT_ALLOWED, isThirdPartyContentAllowed().toString())
        ?.build()

    companion object {
        object Default

        object Path {
            const val HEIMSPIEL_SOLVOLIN_HTML = "assets/dist/static/heimspielSolvolin.html"
        }

        object Query {
            const val IS_THIRD_PARTY_CONTENT_ALLOWED = "is_third_party_content_allowed"
            const val MATCH_ID = "matchId"
        }
    }

}
