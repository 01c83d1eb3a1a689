/*
 * Builds the result page URL for one match and turns web client events into placeholder visibility
 * and widget redirects. Events arrive through notifyUiEvent into a subject that init wires to
 * bindEvents. A finished load pushes false into the visibility subject. A redirect is re-emitted
 * on the shared widget event subject with this view model attached. The view reads url once and
 * watches visibilityChanges.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.result.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielResultModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class SportHeimspielResultViewModel(
    override val model: SportHeimspielResultModel,
    private val widgetConfiguration: WidgetConfiguration,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    companion object {
        object Default
        object Path
        object Query
    }

    /**
     * Computed once on first read; it is null if apiUrl can't be turned into a URL builder.
     */
    val url by lazy {
        val url = this.buildUrl()
        url
    }
    private val disposables = CompositeDisposable()

    /**
     * Starts true, so a new subscriber sees the placeholder as shown at once. distinctUntilChanged
     * below makes repeated load events emit false only once.
     */
    private val visibilitySubject by lazy { BehaviorSubject.createDefault(true) }

    private val uiEvents: Subject<UiEvent> = PublishSubject.create()

    /**
     * uiEvents must be declared above this block, because property initializers run in source
     * order.
     */
    init {
        bindEvents(uiEvents.ofType(RxWebViewClientEvent::class.java))
    }

    /**
     * Ends the subscriptions made in init, so later events reach no handler.
     */
    override fun refresh() {
        disposables.dispose()
    }

    val visibilityChanges: Observable<Boolean>
        get() = visibilitySubject.distinctUntilChanged()

    fun notifyUiEvent(event: UiEvent) {
        uiEvents.onNext(event)
    }

    @VisibleForTesting
    fun bindEvents(events: Observable<RxWebViewClientEvent>) {
        events.ofType(RxWebViewClientEvent.LoadFinished::class.java)
            .subscribe(::onLoadFinished, Timber::e)
            .addTo(disposables)

        events.ofType(RxWebViewClientEvent.Redirect::class.java)
            .map {
                SportHeimspielResultEvent.Redirect(
                    it.link,
                    this@SportHeimspielResultViewModel
                )
            }
            .subscribe(widgetEventSubject::onNext, Timber::e)
            .addTo(disposables)
    }

    private fun onLoadFinished(it: RxWebViewClientEvent.LoadFinished) {
        hidePlaceholder()
    }

    /**
     * For matchId 42, this appends the path assets/dist/static/heimspielResult.html to apiUrl and
     * adds the query matchId=42.
     */
    @VisibleForTesting
    fun buildUrl() =
        widgetConfiguration.apiUrl
            .toHttpUrlBuilderOrNull()
            ?.addPathSegments("assets/dist/static/heimspielResult.html")
            ?.addQueryParameter("matchId", model.matchId)
            ?.build()

    private fun hidePlaceholder() {
        visibilitySubject.onNext(false)
    }
}
