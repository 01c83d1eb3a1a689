/*
 * Loads a dossier page, turns its widgets into view models, and exposes the title, coordinator
 * actions and widget lists to the screen through LiveData and Rx streams. Data moves in one
 * direction: a page from loadDossierPageUseCase goes through loadPageWidgetsUseCase into
 * widgetViewModelRepository, whose values the init block maps into screenViewModels. The Rx
 * subscriptions made by init and by every public call go into one CompositeDisposable, which
 * onCleared clears. Paging is driven by subscribeToLoadNextPageEvent, which depends on the
 * repository having emitted a non-empty list.
 */
package ch.blick.news.news.dossier.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.blick.news.news.blu.coordinator.WidgetCoordinator
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.news.extensions.isThresholdCrossed
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class DossierViewModel constructor(
        private val loadPageWidgetsUseCase: LoadPageWidgetsUseCase,
        private val loadDossierPageUseCase: KotlinLoadDossierPageUseCase,
        private val widgetViewModelRepository: WidgetViewModelRepository
) : ViewModel(), KoinComponent {

    val title: LiveData<String> get() = _title
    val widgetCoordinatorAction: LiveData<WidgetCoordinator.Action> get() = _widgetCoordinatorAction
    val screenViewModels: Observable<ScreenViewModels> get() = screenViewModelsObservable
    val dossierPageFetchedEvents: Observable<Page> get() = dossierPageObservable
    private val _title = MutableLiveData<String>()
    private val _widgetCoordinatorAction = MutableLiveData<WidgetCoordinator.Action>()
    /**
     * A BehaviorSubject replays the latest widget list to a screen that subscribes late, for
     * example after a configuration change.
     */
    private val screenViewModelsObservable: Subject<ScreenViewModels> = BehaviorSubject.create()
    /**
     * A PublishSubject replays nothing, so a subscriber gets only pages fetched after it
     * subscribes.
     */
    private val dossierPageObservable: Subject<Page> = PublishSubject.create()
    private val disposables = CompositeDisposable()
    /**
     * The Koin lazy delegate resolves this on first access, which happens in init.
     */
    private val widgetCoordinator: WidgetCoordinator by inject()

    init {
        widgetCoordinator.actions
                .subscribeBy(onNext = ::handleWidgetCoordinatorAction, onError = Timber::e)
                .addTo(disposables)
        // Each repository emission replaces the whole screen list. An error ends this subscription
        // for the rest of the view model's life.
        widgetViewModelRepository.values
                .map(::mapToScreenViewModels)
                .subscribeBy(onError = Timber::e, onNext = screenViewModelsObservable::onNext)
                .addTo(disposables)
    }

    /**
     * The first load is the only path that also sets the title, and it emits the fetched event
     * before it requests widgets.
     */
    fun loadDossierPage() {
        loadDossierPageUseCase()
                .doOnSuccess(::emitDossierPageFetchedEvent)
                .doOnSuccess(::updateTitle)
                .subscribeBy(onSuccess = ::updateWidgetViewModels, onError = Timber::e)
                .addTo(disposables)
    }

    /**
     * Reloads only the widgets. It emits no fetched event and leaves the title unchanged.
     */
    fun refresh() {
        loadDossierPageUseCase()
                .subscribeBy(onSuccess = ::updateWidgetViewModels, onError = Timber::e)
                .addTo(disposables)
    }

    /**
     * Loads the next page once an attached widget crosses the given threshold of the currently known widgets.
     */
    fun subscribeToLoadNextPageEvent(
            attachStateChangedEvents: Observable<AttachStateChangedEvent<*>>,
            threshold: Int,
    ) {
        // withLatestFrom drops attach events until the repository has emitted a non-empty list.
        attachStateChangedEvents
                .filter { it.isAttached && it.item is WidgetViewModel }
                .map { it.item as WidgetViewModel }
                .withLatestFrom(widgetViewModelRepository.values.filter { it.isNotEmpty() }) { attachItem, items ->
                    IsThresholdCrossedWithItems(isThresholdCrossed(attachItem, items, threshold), items)
                }
                // emits only when the crossing state or the item list itself changed
                .distinctUntilChanged { previous, current ->
                    previous.items === current.items && previous.isThresholdCrossed == current.isThresholdCrossed
                }
                .filter { it.isThresholdCrossed }
                .flatMapSingle { loadDossierPageUseCase() }
                .subscribeBy(onNext = { page ->
                    emitDossierPageFetchedEvent(page)
                    updateWidgetViewModels(page)
                }, onError = Timber::e)
                .addTo(disposables)
    }

    fun updateWidgetViewModels(page: Page) {
        // The widgets reach the screen indirectly, through repository.values and the init
        // subscription.
        loadPageWidgetsUseCase(page)
                .subscribeBy(onSuccess = ::addWidgetsToWidgetViewModelRepository, onError = Timber::e)
                .addTo(disposables)
    }

    override fun onCleared() {
        // Disposes every subscription made by init and by earlier calls.
        disposables.clear()
        super.onCleared()
    }

    private fun emitDossierPageFetchedEvent(page: Page) {
        dossierPageObservable.onNext(page)
    }

    private fun updateTitle(page: Page) {
        // postValue can be called from any thread. When several posts arrive before the main
        // thread runs, only the last value is delivered.
        _title.postValue(page.title)
    }

    private fun addWidgetsToWidgetViewModelRepository(widgetModels: List<WidgetModel>) {
        widgetViewModelRepository.refresh(widgetModels)
    }

    private fun handleWidgetCoordinatorAction(action: WidgetCoordinator.Action) {
        _widgetCoordinatorAction.postValue(action)
    }

    private fun mapToScreenViewModels(widgetViewModels: List<WidgetViewModel>): ScreenViewModels =
            ScreenViewModels(widgetViewModels)
}
