/*
 * Holds a list of widget view models and applies every change through an Rx pipeline. Each
 * mutating call wraps its edit in an Updater and pushes it into updatesSubject, subscribing the
 * pipeline first if needed. zip pairs each updater with the latest list from viewModelsSubject,
 * applies it on the computation scheduler and publishes the result, which becomes the list for the
 * next updater. Readers use viewModels for a stream or getWidgetViewModels for the last published
 * snapshot.
 */
package ch.blick.news.news.ui.widgetViewModelRepository

import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class SingleWidgetViewModelRepository(private val computationScheduler: Scheduler) :
    WidgetViewModelRepository {

    /**
     * The subject passes each updater only to the current subscriber.
     */
    private val updatesSubject: Subject<WidgetViewModelRepository.Updater> by lazy {
        PublishSubject.create()
    }

    private val viewModelsSubject: BehaviorSubject<List<WidgetViewModel>> by lazy { BehaviorSubject.createDefault(emptyList()) }

    /**
     * New observers receive the latest list at once, starting with the empty default.
     */
    val viewModels: Observable<List<WidgetViewModel>>
        get() = viewModelsSubject

    private var subscription: Disposable? = null

    val isSubscribed: Boolean
        get() = subscription != null

    /**
     * The next update call subscribes again, and the pipeline restarts from the latest published
     * list.
     */
    fun unsubscribe() {
        subscription?.dispose()
        subscription = null
    }

    override fun getWidgetViewModels(): List<WidgetViewModel> {
        // Updates run asynchronously on computationScheduler, so right after an update call this
        // can still return the earlier list.
        return viewModelsSubject.value ?: emptyList()
    }

    fun setViewModels(widgetViewModels: List<WidgetViewModel>) {
        updateWidgetViewModels { list ->
            list.clear()
            list.addAll(widgetViewModels)
        }
    }

    override fun removeWidgetViewModel(widgetViewModel: WidgetViewModel) {
        updateWidgetViewModels { list ->
            list.remove(widgetViewModel)
        }
    }

    override fun updateWidgetViewModels(updater: WidgetViewModelRepository.Updater) {
        // A PublishSubject drops items emitted while nothing subscribes, so the pipeline must
        // exist before onNext.
        if (!isSubscribed) {
            subscribe()
        }

        updatesSubject.onNext(updater)
    }

    override fun replaceWidgetViewModel(currentWidgetViewModel: WidgetViewModel, newWidgetViewModel: WidgetViewModel) {
        updateWidgetViewModels { list ->
            val index = list.indexOf(currentWidgetViewModel)
            // An unknown model leaves the list unchanged.
            if (index != -1) {
                list[index] = newWidgetViewModel
            }
        }
    }

    fun insertWidgetViewModel(index: Int, widgetViewModel: WidgetViewModel) {
        // The index must lie within 0..size of the list as it stands when the update runs, not
        // when this is called.
        updateWidgetViewModels { list ->
            list.add(index, widgetViewModel)
        }
    }

    fun addWidgetViewModels(widgetViewModels: List<WidgetViewModel>) {
        updateWidgetViewModels { list ->
            list.addAll(widgetViewModels)
        }
    }

    fun clearWidgetViewModels() {
        updateWidgetViewModels { list ->
            list.clear()
        }
    }

    @VisibleForTesting
    fun subscribe() {
        // zip takes one list per updater: the replayed current value pairs with the first updater,
        // and each result fed back through doOnNext supplies the list for the next, so updates
        // apply one at a time in order. Example: from [a], remove(a) then addWidgetViewModels([b])
        // publishes [] and then [b].
        createUpdatesObservable()
            .subscribe(::logWidgetsUpdated) { error -> Timber.e(error) }
            .also { subscription = it }
    }

    private fun logWidgetsUpdated(widgetViewModels: List<WidgetViewModel>) {
        Timber.d("Widgets list was updated.")
    }

    // Each queued updater is applied to a mutable copy of the latest list, which is then published again.
    private fun createUpdatesObservable(): Observable<List<WidgetViewModel>> = Observable.zip(updatesSubject.observeOn(computationScheduler), viewModelsSubject, BiFunction<WidgetViewModelRepository.Updater, List<WidgetViewModel>, List<WidgetViewModel>> { updater, items ->
        items.toMutableList().also { updater.applyUpdate(it) }
    })
        .doOnNext(viewModelsSubject::onNext)
}
