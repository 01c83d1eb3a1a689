/*
 * Holds the ranking widget's state: a page URL built from the configured API base, a loading flag,
 * and a stream of UI events from the view. The view pushes events in through notifyUiEvent, and
 * the init block narrows them to WebView client events. A load-finished event switches loading to
 * false, and a redirect is wrapped with this view model and published to the shared widget event
 * subject. The URL and the loading subject are both created lazily on first access.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.ranking.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielRankingModel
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

class SportHeimspielRankingViewModel(
    override val model: SportHeimspielRankingModel,
    private val widgetConfiguration: WidgetConfiguration,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {
    /**
     * Built once on the first read of url; a null result is cached too, so the URL is never
     * rebuilt.
     */
    private val urlLazy = lazy { buildUrl() }
    private val disposables = CompositeDisposable()
    private val loadingSubjectLazy = lazy { createLoadingSubject() }
    private val loadingSubject by loadingSubjectLazy
    /**
     * A PublishSubject replays nothing, so only events sent after the init subscriptions exist are
     * handled.
     */
    private val uiEventSubject: Subject<UiEvent> = PublishSubject.create()

    init {
        uiEventSubject.ofType(RxWebViewClientEvent::class.java).apply {
            subscribeToEvents(this)
        }
    }

    val url: HttpUrl?
        get() = urlLazy.value

    private fun createLoadingSubject(): BehaviorSubject<Boolean> {
        // Starts true, so a new observer immediately sees the loading state.
        return BehaviorSubject.createDefault(true)
    }

    private fun onLoadFinished() {
        loadingSubject.onNext(false)
    }

    @VisibleForTesting
    fun buildUrl(): HttpUrl? {
        // Returns null if apiUrl does not parse. Otherwise Path's segments are appended, so a base
        // path /api/ becomes /api/assets/dist/static/heimspielRanking.html.
        return widgetConfiguration.apiUrl
            .toHttpUrlBuilderOrNull()
            ?.addPathSegments(Path)
            ?.build()
    }

    fun observeLoading(): Observable<Boolean> {
        // Repeated LoadFinished events push false again, but each subscriber receives it only
        // once.
        return loadingSubject.distinctUntilChanged()
    }

    fun notifyUiEvent(event: UiEvent) {
        uiEventSubject.onNext(event)
    }

    @VisibleForTesting
    fun subscribeToEvents(events: Observable<RxWebViewClientEvent>) {
        events.ofType(RxWebViewClientEvent.LoadFinished::class.java)
            .subscribe(
                {
                    onLoadFinished()
                },
                Timber::e
            )
            .addTo(disposables)

        events.ofType(RxWebViewClientEvent.Redirect::class.java)
            .map { SportHeimspielRankingEvent.Redirect(it.link, this) }
            .subscribe(
                {
                    widgetEventSubject.onNext(it)
                },
                Timber::e
            )
            .addTo(disposables)
    }

    override fun refresh() {
        // Ends both event subscriptions, so later load-finished and redirect events are no longer
        // acted on.
        disposables.dispose()
    }

    private companion object {
        const val Path = "assets/dist/static/heimspielRanking.html"
    }
}
