/*
 * Backs a web-view live center widget: it builds the page URL from the configured API base, a
 * fixed asset path, the model's optional path and the consent state, and it tracks the loading
 * state. Views post UI events into one subject, where the load-finished event turns loading off
 * and web view events are wrapped and forwarded to the shared widget event subject. Both
 * subscriptions are made at construction and last until refresh disposes them.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.livecenter.ui

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielLiveCenterModel
import ch.blick.news.widgets.interfaces.WidgetCmpRepository
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import okhttp3.HttpUrl

import timber.log.Timber

class SportHeimspielLiveCenterViewModel(
    private val configuration: WidgetConfiguration,
    override val model: SportHeimspielLiveCenterModel,
    private val widgetCmpRepository: WidgetCmpRepository,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * Built once on first access, so the consent value written into the query stays fixed for this
     * view model; it is null when the API URL can't be parsed.
     */
    val url by lazy { buildUrl() }

    private val disposables = CompositeDisposable()

    // Emits true until the web view has finished loading.
    private val loadingSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(true) }

    private val uiEvents: Subject<UiEvent> = PublishSubject.create()

    /**
     * Runs after uiEvents is assigned, because Kotlin initializes in declaration order; above that
     * declaration this block would subscribe on a null subject.
     */
    init {
        subscribeLoadFinished(uiEvents.ofType<RxWebViewClientEvent>())
        subscribeWebViewEvents(uiEvents.ofType<WebViewEvent>())
    }

    private fun hideLoading() {
        loadingSubject.onNext(false)
    }

    /**
     * A repeated LoadFinished sends false again, but distinctUntilChanged lets observers see only
     * one switch from true to false.
     */
    fun observeLoading(): Observable<Boolean> = loadingSubject.distinctUntilChanged()

    override fun refresh() {
        // Ends both init subscriptions; a disposed CompositeDisposable also disposes anything
        // added to it later.
        disposables.dispose()
    }

    fun postUiEvent(event: UiEvent) {
        uiEvents.onNext(event)
    }

    @VisibleForTesting
    fun subscribeWebViewEvents(events: Observable<WebViewEvent>) {
        events.map { SportHeimSpielLiveCenterEvent.WebView(this, it) }
            .subscribe(widgetEventSubject::onNext, Timber::e)
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeLoadFinished(events: Observable<RxWebViewClientEvent>) {
        // Other client events are dropped here, so only LoadFinished hides the loading indicator.
        events.ofType(RxWebViewClientEvent.LoadFinished::class.java)
            .subscribe({ hideLoading() }, Timber::e)
            .addTo(disposables)
    }

    @VisibleForTesting
    fun buildUrl(): HttpUrl? = configuration
        .apiUrl
        .toHttpUrlBuilderOrNull()
        ?.addEncodedPathSegments(Path.ASSETS_PATH_PREFIX)
        ?.also {
            // Example: pathQueryParam "match/1" with consent gives
            // heimspielLiveCenter.html?path=match/1&is_third_party_content_allowed=true; a null or
            // blank value leaves out path entirely.
            if (!model.pathQueryParam.isNullOrBlank()) {
                it.addEncodedQueryParameter(Query.QUERY_PARAM_PATH, model.pathQueryParam)
            }
        }
        ?.addEncodedQueryParameter(
            Query.QUERY_PARAM_IS_THIRD_PARTY_CONTENT_ALLOWED,
            isThirdPartyContentAllowed().toString()
        )
        ?.build()

    private fun isThirdPartyContentAllowed() =
        widgetCmpRepository.hasConsent()

    companion object {
        object Default

        object Path {
            const val ASSETS_PATH_PREFIX = "assets/dist/static/heimspielLiveCenter.html"
        }

        object Query {
            const val QUERY_PARAM_PATH = "path"
            const val QUERY_PARAM_IS_THIRD_PARTY_CONTENT_ALLOWED =
                "is_third_party_content_allowed"
        }
    }
}
