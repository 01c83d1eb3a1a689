/*
 * Backs a web-based starting lineup widget for one match. It builds the page URL from the
 * configured API address and the model's match id, and it tracks whether the page is still
 * loading. UI events sent through notifyUiEvent go to a subject, and init narrows that subject to
 * web view client events. A finished load turns the loading state from true to false. Each
 * redirect is wrapped together with this view model and passed on to the shared widget event
 * subject. All subscriptions live in one composite, which refresh disposes.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.startinglineup.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielStartingLineupModel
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

class SportHeimspielStartingLineupViewModel(
    override val model: SportHeimspielStartingLineupModel,
    private val widgetConfiguration: WidgetConfiguration,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * Built on first access and then kept. It is null whenever the API URL yields no builder.
     */
    val url: HttpUrl? by lazy {
        buildWebUrl()
    }

    private val disposables = CompositeDisposable()

    /**
     * Starts at true, so a subscriber sees the loading state before any page event arrives.
     */
    private val loadingSubject: BehaviorSubject<Boolean> by lazy {
        BehaviorSubject.createDefault(true)
    }

    private val uiEventSubject: Subject<UiEvent> = PublishSubject.create()

    override fun refresh() {
        disposables.dispose()
    }

    /**
     * Runs after uiEventSubject and disposables are set up above it. If those declarations moved
     * below this block, they would still be null here.
     */
    init {
        subscribeEvents(events = uiEventSubject.ofType())
    }

    /**
     * Each subscriber gets false only once, even when the page reports several finished loads.
     */
    fun observeLoading(): Observable<Boolean> =
        loadingSubject.distinctUntilChanged()

    fun notifyUiEvent(event: UiEvent) {
        uiEventSubject.onNext(event)
    }

    @VisibleForTesting
    fun subscribeEvents(events: Observable<RxWebViewClientEvent>) {

        events.ofType(RxWebViewClientEvent.LoadFinished::class.java)
            .subscribe({ emitLoadingFinished() }, Timber::e)
            .addTo(disposables)

        events.ofType(RxWebViewClientEvent.Redirect::class.java)
            .map { rxWebViewEvent -> rxWebViewEvent.toRedirectEvent() }
            .subscribe(
                widgetEventSubject::onNext,
                Timber::e
            )
            .addTo(disposables)
    }

    private fun RxWebViewClientEvent.Redirect.toRedirectEvent(): SportHeimspielStartingLineupEvent.Redirect =
        SportHeimspielStartingLineupEvent.Redirect(
            link = link,
            viewModel = this@SportHeimspielStartingLineupViewModel
        )

    private fun emitLoadingFinished() = loadingSubject.onNext(false)

    @VisibleForTesting
    fun buildWebUrl() = widgetConfiguration.apiUrl.toHttpUrlBuilderOrNull()
        ?.addPathSegments("assets/dist/static/heimspielStartingLineup.html")
        ?.addQueryParameter(
            "matchId",
            model.matchId
        )
        ?.build()

    companion object {
        object Default

        object Path

        object Query
    }
}
