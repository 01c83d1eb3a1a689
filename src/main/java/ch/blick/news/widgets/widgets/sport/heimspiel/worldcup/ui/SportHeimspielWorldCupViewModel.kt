/*
 * Builds the page URL from the configured API base and the model's match id, and turns web client
 * events into widget state and widget events. Events pushed in through notifyUiEvent are filtered
 * in init down to web client events. A load-finished event hides the placeholder. A redirect
 * becomes a SportHeimspielWorldCupEvent.Redirect, published on the shared widget event subject.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.worldcup.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielWorldCupModel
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

class SportHeimspielWorldCupViewModel(
    override val model: SportHeimspielWorldCupModel,
    private val widgetConfiguration: WidgetConfiguration,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {

    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject drops events that arrive with no subscriber, which is why init subscribes
     * before any caller can push events.
     */
    private val uiEvents: Subject<UiEvent> = PublishSubject.create()

    // view model properties

    val url: HttpUrl? by lazy { buildUrl() }
    private val visibilitySubject by lazy(::newVisibilitySubject)
    /**
     * Each subscriber gets its own duplicate filter, so a repeated false from later load-finished
     * events is not re-emitted.
     */
    val visibilityChanges: Observable<Boolean> get() = visibilitySubject.distinctUntilChanged()

    init {
        uiEvents
            .ofType(RxWebViewClientEvent::class.java)
            .also(::observeWebEvents)
    }

    override fun refresh() {
        // After this, the web event subscriptions are gone and later additions are disposed at
        // once, so page loads and redirects no longer have any effect.
        disposables.dispose()
    }

    /**
     * For example, a base path /api/ with match id 42 gives
     * /api/assets/dist/static/heimspielWorldCup.html?matchId=42; addPathSegments splits the
     * slashes into separate segments.
     */
    @VisibleForTesting
    fun buildUrl(): HttpUrl? = widgetConfiguration.apiUrl
        .toHttpUrlBuilderOrNull()
        ?.addPathSegments("assets/dist/static/heimspielWorldCup.html")
        ?.addQueryParameter("matchId", model.matchId)
        ?.build()

    fun notifyUiEvent(event: UiEvent) = uiEvents.onNext(event)

    @VisibleForTesting
    fun observeWebEvents(events: Observable<RxWebViewClientEvent>) {
        events
            .ofType(RxWebViewClientEvent.LoadFinished::class.java)
            .subscribe(
                { hidePlaceholder() },
                Timber::e
            )
            .addTo(disposables)

        events
            .ofType(RxWebViewClientEvent.Redirect::class.java)
            .map { SportHeimspielWorldCupEvent.Redirect(it.link, this) }
            .subscribe(
                widgetEventSubject::onNext,
                Timber::e
            )
            .addTo(disposables)
    }

    /**
     * Only false is ever pushed, so once hidden, the placeholder never becomes visible again.
     */
    private fun hidePlaceholder() = visibilitySubject.onNext(false)

    companion object {

        object Path
        object Query
        object Default

        // Starts at true, and BehaviorSubject replays the latest value, so a late subscriber still
        // gets the current visibility.
        private fun newVisibilitySubject() = BehaviorSubject.createDefault(true)
    }
}
