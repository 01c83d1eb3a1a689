/*
 * Holds the load-more row's state as two behavior streams and sends click and impression events to
 * a shared widget event subject. Callers switch state with showLoading and hideLoading. The view
 * observes the streams and reports taps and attachment. Impressions are not sent while loading.
 */
package ch.blick.news.widgets.widgets.ralrafen.loadmore.ui

import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenLoadMoreModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class RalraFenLoadMoreViewModel(
    override val model: RalraFenLoadMoreModel,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {

    /**
     * Starts idle; showLoading and hideLoading always update both subjects together, so idle
     * stays the opposite of loading.
     */
    private val loadingSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(false) }
    private val idleSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(true) }

    /**
     * Reads the latest loading value and falls back to false if the subject holds none.
     */
    private val isLoading: Boolean
        get() = loadingSubject.value ?: false

    fun showLoading() {
        loadingSubject.onNext(true)
        idleSubject.onNext(false)
    }

    fun observeLoading(): Observable<Boolean> = loadingSubject

    fun observeIdle(): Observable<Boolean> = idleSubject

    fun onButtonClicked(buttonText: String?) {
        // The event carries this instance, so a receiver can reach this row's view model.
        widgetEventSubject.onNext(RalraFenLoadMoreButtonClickEvent(buttonText, this))
    }

    fun trackImpression() {
        // No impression is sent while loading.
        if (!isLoading) {
            widgetEventSubject.onNext(RalraFenLoadMoreImpressionEvent(this))
        }
    }

    fun hideLoading() {
        loadingSubject.onNext(false)
        idleSubject.onNext(true)
    }

    companion object
}
