/*
 * Item view model for a load-more row. It reports clicks as events on the shared subject and
 * exposes a loading flag that callers toggle with showLoading and hideLoading.
 */
package ch.blick.news.news.commenting.ui.answer.loadmore

import ch.blick.news.news.commenting.data.model.LoadMoreAnswersModel
import ch.blick.news.news.commenting.ui.CommentingItemViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.UUID

class LoadMoreAnswersViewModel(
    private val eventSubject: Subject<in LoadMoreAnswersEvent>, private val model: LoadMoreAnswersModel,
    private val uiScheduler: Scheduler,
) : CommentingItemViewModel {

    /**
     * A random id per instance, so two view models with the same fatherId are never treated as the
     * same item.
     */
    private val identifier = UUID.randomUUID().toString()

    /**
     * Starts as false and replays the latest value to each new subscriber.
     */
    private val loadingSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

    var index = 0

    val fatherId: Long
        get() = model.fatherId

    override fun isSameItem(another: CommentingItemViewModel): Boolean =
        another is LoadMoreAnswersViewModel && identifier == another.identifier

    /**
     * The content never counts as changed, so only identity matters for diffing.
     */
    override fun hasSameContent(another: CommentingItemViewModel): Boolean = true

    fun showLoading() {
        loadingSubject.onNext(true)
    }

    fun hideLoading() {
        loadingSubject.onNext(false)
    }

    /**
     * Values arrive on uiScheduler even if showLoading or hideLoading is called from another
     * thread.
     */
    fun observeLoading(): Observable<Boolean> = loadingSubject.observeOn(uiScheduler)

    fun onLoadMoreClicked() {
        eventSubject.onNext(LoadMoreAnswersButtonClickedEvent(this))
    }
}
