/*
 * View model for the Heimspiel lineups widget, which shows a page in a web view. It builds the
 * page URL from the configured API URL and the model's match id. It turns web view events into
 * state: a page load that finishes clears the loading flag, and a redirect is sent on the shared
 * widget event subject. UI events arrive through emitUiEvent and are sorted by the subscriptions
 * made in init, which refresh ends.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.lineups.ui

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielLineupsModel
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

class SportHeimspielLineupsViewModel constructor(
    override val model: SportHeimspielLineupsModel,
    private val widgetConfiguration: WidgetConfiguration,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {
    /**
     * This is null when the base URL cannot be parsed. Otherwise the result is the base URL plus
     * the fixed lineup page path, with a matchId query parameter. It is built on first access
     * only.
     */
    val lineupsUrl: HttpUrl? by lazy { buildMatchUrl(widgetConfiguration.apiUrl, model.matchId) }

    private val disposables = CompositeDisposable()

    // Starts as loading until the web view reports that the page has finished loading
    private val loadingSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(true) }

    private val uiEvents: Subject<UiEvent> = PublishSubject.create()

    init {
        // This runs after uiEvents and disposables are initialized, because Kotlin runs
        // initializers in textual order. The inferred type makes ofType pass on only UI events
        // that are RxWebViewClientEvent.
        subscribeEvents(uiEvents.ofType())
    }

    override fun refresh() {
        // Disposing ends both web view subscriptions made in init.
        disposables.dispose()
    }

    @VisibleForTesting
    fun buildMatchUrl(blickWebSiteBaseUrl: String, matchId: String) = blickWebSiteBaseUrl
        .toHttpUrlBuilderOrNull()
        ?.addPathSegments("assets/dist/static/heimspielLineup.html")
        ?.addQueryParameter("matchId", matchId)
        ?.build()

    @VisibleForTesting
    fun hideLoading() {
        loadingSubject.onNext(false)
    }

    /**
     * A BehaviorSubject gives each new subscriber the current flag. distinctUntilChanged stops
     * repeated LoadFinished events from sending false more than once.
     */
    fun observeLoading(): Observable<Boolean> = loadingSubject.distinctUntilChanged()

    fun emitUiEvent(event: UiEvent) {
        uiEvents.onNext(event)
    }

    @VisibleForTesting
    fun subscribeEvents(events: Observable<RxWebViewClientEvent>) {
        events.ofType(RxWebViewClientEvent.LoadFinished::class.java)
            .subscribe({ hideLoading() }, Timber::e)
            .addTo(disposables)
        events.ofType(RxWebViewClientEvent.Redirect::class.java)
            .map { SportHeimspielLineupsEvent.Redirect(it.link, this) }
            .subscribe(widgetEventSubject::onNext, Timber::e)
            .addTo(disposables)
    }

    companion object {
        object Default

        object Path

        object Query
    }
}
