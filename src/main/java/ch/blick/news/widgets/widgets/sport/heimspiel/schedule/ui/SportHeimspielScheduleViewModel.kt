/*
 * Builds the URL of a match schedule web page and routes the events of its web view for a widget.
 * The view hands UiEvents to postUiEvent, which pushes them into one PublishSubject. The init
 * block splits that stream by type: LoadFinished events switch the placeholder visibility from
 * true to false, and WebViewEvents are wrapped and forwarded to the shared widget event subject.
 * refresh disposes both subscriptions.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.schedule.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielScheduleModel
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

class SportHeimspielScheduleViewModel(
    override val model: SportHeimspielScheduleModel,
    private val widgetConfiguration: WidgetConfiguration,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {

    /**
     * Built once, on the first read of url, from the configuration and matchId as they are at that
     * moment.
     */
    private val lazyUrl = lazy { buildWidgetUrl() }
    private val disposables = CompositeDisposable()
    /**
     * Starts at true, so a new subscriber sees the placeholder shown until loading finishes. As a
     * BehaviorSubject it replays the latest value to subscribers that arrive late.
     */
    private val visibilitySubject: Subject<Boolean> = BehaviorSubject.createDefault(true)
    private val uiEventSubject: Subject<UiEvent> = PublishSubject.create()

    /**
     * Relies on uiEventSubject being declared above this block, because property initializers and
     * init blocks run in source order.
     */
    init {
        subscribeToLoadEvents(uiEventSubject.ofType(RxWebViewClientEvent::class.java))
        subscribeToWebEvents(uiEventSubject.ofType(WebViewEvent::class.java))
    }

    /**
     * With matchId 42, the result is apiUrl extended by the path
     * assets/dist/static/heimspielSchedule.html and the query matchId=42. If the builder is null,
     * the result is null.
     */
    @VisibleForTesting
    fun buildWidgetUrl(): HttpUrl? = widgetConfiguration
        .apiUrl
        .toHttpUrlBuilderOrNull()
        ?.addPathSegments(Path.DEFAULT)
        ?.addQueryParameter(Query.MATCH_ID, model.matchId)
        ?.build()

    val url: HttpUrl?
        get() = lazyUrl.value

    /**
     * Repeated values are filtered out, so a second LoadFinished does not emit false again.
     */
    fun observeVisibility(): Observable<Boolean> = visibilitySubject.distinctUntilChanged()

    fun postUiEvent(event: UiEvent) {
        uiEventSubject.onNext(event)
    }

    @VisibleForTesting
    fun subscribeToLoadEvents(events: Observable<RxWebViewClientEvent>) {
        events
            .ofType(RxWebViewClientEvent.LoadFinished::class.java)
            .subscribe(::handleLoadFinished, Timber::e)
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeToWebEvents(events: Observable<WebViewEvent>) {
        events
            .map { SportHeimspielScheduleEvent.WebView(this, it) }
            .subscribe(widgetEventSubject::onNext, Timber::e)
            .addTo(disposables)
    }

    private fun handleLoadFinished(finished: RxWebViewClientEvent.LoadFinished) {
        hidePlaceholder()
    }

    private fun hidePlaceholder() {
        visibilitySubject.onNext(false)
    }

    /**
     * Ends both UI event subscriptions. Events posted afterwards reach neither the visibility
     * subject nor the widget event subject.
     */
    override fun refresh() {
        disposables.dispose()
    }

    companion object {

        object Default

        object Path {

            private const val FOLDER = "assets/dist/static"
            private const val FILE_TYPE = "html"
            private const val FILE_NAME = "heimspielSchedule"

            const val DEFAULT = "$FOLDER/$FILE_NAME.$FILE_TYPE"
        }

        object Query {

            const val MATCH_ID = "matchId"
        }
    }
}
