/*
 * Supplies the statistics page URL and turns web view client events into loading state and widget
 * redirect events. The view pushes events into notifyUiEvent, and the init block filters out the
 * web view client events. observeEvents then sends load-finished events to the loading subject and
 * redirect events to the shared widget event subject. The URL is built once, on first read, from
 * the configured API base and the model's match id.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.statistics.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielStatisticsModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import okhttp3.HttpUrl
import timber.log.Timber

class SportHeimspielStatisticsViewModel(
    override val model: SportHeimspielStatisticsModel,
    private val widgetConfiguration: WidgetConfiguration,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    companion object {

        object Default

        object Path

        object Query
    }

    /**
     * Lazy, so the URL is built only once; a null result is cached as well.
     */
    private val urlLazy = lazy { buildUrl(widgetConfiguration.apiUrl, model.matchId) }
    private val disposables = CompositeDisposable()

    /**
     * Starting at true means a new subscriber sees the loading state before any page event
     * arrives; loadingState drops repeated values.
     */
    private val loadingSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(true) }

    private val uiEvents: Subject<UiEvent> = PublishSubject.create()

    val url: HttpUrl? get() = urlLazy.value

    val loadingState: Observable<Boolean> get() = loadingSubject.distinctUntilChanged()

    private fun hidePlaceholder() {
        loadingSubject.onNext(false)
    }

    @VisibleForTesting
    fun buildUrl(blickWebSiteBaseUrl: String, matchId: String): HttpUrl? {
        return blickWebSiteBaseUrl.toHttpUrlBuilderOrNull()
            ?.run {
                addPathSegments("assets/dist/static/heimspielStatistics.html")
                addQueryParameter("matchId", matchId)
                build()
            }
    }

    override fun refresh() {
        // This also ends the subscriptions made in init, so after refresh no load-finished or
        // redirect event is handled.
        disposables.dispose()
    }

    /**
     * Property initialisers and init blocks run in declaration order, so uiEvents and disposables
     * already exist here.
     */
    init {
        // Web view events arrive here as UI events through notifyUiEvent
        uiEvents
            .ofType(RxWebViewClientEvent::class.java)
            .apply(::observeEvents)
    }

    fun notifyUiEvent(event: UiEvent) {
        uiEvents.onNext(event)
    }

    @VisibleForTesting
    fun observeEvents(events: Observable<RxWebViewClientEvent>) {
        events
            .ofType(RxWebViewClientEvent.LoadFinished::class.java)
            .subscribe(::handleLoadFinished, Timber::e)
            .addTo(disposables)

        events
            .ofType(RxWebViewClientEvent.Redirect::class.java)
            .map(::buildRedirectEvent)
            .subscribe(widgetEventSubject::onNext, Timber::e)
            .addTo(disposables)
    }

    private fun handleLoadFinished(it: RxWebViewClientEvent.LoadFinished) {
        hidePlaceholder()
    }

    private fun buildRedirectEvent(it: RxWebViewClientEvent.Redirect) =
        SportHeimspielStatisticsEvent.Redirect(it.link, this)
}
