/*
 * Keeps a widget's loading flag in a BehaviorSubject that starts at false. showLoading and
 * hideLoading push new values. Every observer receives the latest flag as soon as it subscribes.
 */
package ch.blick.news.widgets.widgets.ralrafen.top.ui

import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenTopModel
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class RalraFenTopViewModel(override val model: RalraFenTopModel) : WidgetViewModel {

    private val loadingSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

    companion object

    fun showLoading() {
        loadingSubject.onNext(true)
    }

    fun hideLoading() {
        loadingSubject.onNext(false)
    }

    /**
     * The subject itself is returned as a read-only Observable. Repeated calls to showLoading emit
     * true again rather than being collapsed.
     */
    fun observeLoading(): Observable<Boolean> = loadingSubject
}
