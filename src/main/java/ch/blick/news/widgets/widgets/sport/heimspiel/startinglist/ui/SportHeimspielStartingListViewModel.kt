/*
 * Drives a web-view widget that shows a sport starting list for one match. It builds the page
 * address from the configured API URL and the model's matchId, and it tracks whether the page is
 * still loading. The view pushes UI events in through sendUiEvent, and only web-view client events
 * are handled. A finished load sets the loading flag to false. A redirect is wrapped with this
 * view model and passed on to the shared widget event subject.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui

import androidx.annotation.VisibleForTesting

import io.reactivex.subjects.PublishSubject

import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielStartingListModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import okhttp3.HttpUrl

import timber.log.Timber

class SportHeimspielStartingListViewModel(
    override val model: SportHeimspielStartingListModel,
    private val widgetConfiguration: WidgetConfiguration,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    companion object {
        object Default

        object Path

        object Query
    }

    /**
     * Built once, on the first getUrl call; if apiUrl cannot be parsed, the value stays null for
     * this instance.
     */
    private val url = lazy { buildUrl() }

    private val disposables = CompositeDisposable()

    /**
     * Starts as true, so subscribers see loading until a LoadFinished arrives, and late
     * subscribers get the latest value replayed.
     */
    private val loadingSubject = lazy { BehaviorSubject.createDefault(true) }
    private val uiEvents: Subject<UiEvent> = PublishSubject.create()

    /**
     * Events that are not web-view client events are dropped here.
     */
    init {
        bindEvents(
            uiEvents
                .ofType<RxWebViewClientEvent>()
        )
    }

    @VisibleForTesting
    fun bindEvents(events: Observable<RxWebViewClientEvent>) {

        events.ofType<RxWebViewClientEvent.LoadFinished>()
            .subscribe({
                markLoadingFinished()
            }, {
                Timber.e(it)
            })
            .addTo(disposables)

        // The receiver gets the link together with this view model, so it knows which widget the
        // redirect came from.
        events.ofType<RxWebViewClientEvent.Redirect>()
            .map { it.link }
            .map(::createSportHeimspielStartingListRedirectEvent)
            .subscribe(::emitEvent, Timber::e)
            .addTo(disposables)
    }

    override fun refresh() {
        // Ends both subscriptions, so later UI events no longer change the loading flag or emit
        // redirects.
        disposables.dispose()
    }

    @VisibleForTesting
    fun buildUrl(): HttpUrl? {
        // Adds the page path after any path already in apiUrl and matchId as a query parameter;
        // the chain returns null when apiUrl does not parse.
        return widgetConfiguration.apiUrl.toHttpUrlBuilderOrNull()
            ?.addPathSegments("assets/dist/static/heimspielStartingList.html")
            ?.addQueryParameter("matchId", model.matchId)
            ?.build()
    }

    fun getUrl(): HttpUrl? = url.value

    /**
     * If LoadFinished arrives more than once, subscribers still see false only once.
     */
    fun observeLoading(): Observable<Boolean> = getLoadingSubject().distinctUntilChanged()

    fun sendUiEvent(event: UiEvent) = uiEvents.onNext(event)

    private fun createSportHeimspielStartingListRedirectEvent(link: Link) = SportHeimspielStartingListEvent.Redirect(link, this)

    private fun emitEvent(event: SportHeimspielStartingListEvent) = widgetEventSubject.onNext(event)
    private fun markLoadingFinished() = getLoadingSubject().onNext(false)

    private fun getLoadingSubject(): BehaviorSubject<Boolean> = loadingSubject.value
}
