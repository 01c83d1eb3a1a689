/*
 * Bridges the search header view and a shared event subject. Submitted queries go out on
 * eventSubject as SearchHeaderButtonClickEvent. Result counts come in through
 * publishSearchResultCount. Actions and counts sit in lazily created subjects and are exposed as
 * streams observed on uiScheduler.
 */
package ch.blick.news.news.search.ui.header

import ch.blick.news.base.event.Event

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class SearchHeaderViewModel(
    private val eventSubject: Subject<Event>,
    private val initialQuery: String,
    private val uiScheduler: Scheduler
) {

    private val actionSubject: Subject<SearchHeaderViewModelAction> by lazy(::newActionSubject)

    private val searchCountSubject: Subject<Int> by lazy(::newSearchCountSubject)

    val actions: Observable<SearchHeaderViewModelAction> get() = actionSubject.observeOn(uiScheduler)

    val searchResultCounts: Observable<Int> get() = searchCountSubject.observeOn(uiScheduler)

    fun getInitialQuery() = initialQuery

    fun submitQuery(query: String) = eventSubject.onNext(SearchHeaderButtonClickEvent(query))

    fun publishSearchResultCount(searchResultCount: Int) = searchCountSubject.onNext(searchResultCount)

    companion object {
        private fun newActionSubject() = PublishSubject.create<SearchHeaderViewModelAction>()
        // Seeded with 0, so a new subscriber at once gets the latest count, or 0 before any is
        // published.
        private fun newSearchCountSubject() = BehaviorSubject.createDefault(0)
    }
}
