/*
 * Builds one list view model per tab, refreshes them, then publishes the selected tab index
 * together with every tab's screen view models and reports tab switches as events. refresh()
 * creates the tab view models from tabsModel.tabs, stores them, registers them with the repository
 * and refreshes each one. Only after all of those refreshes complete does it subscribe two
 * streams: one feeding ScreenViewModels.Tabs into a replaying subject, and one turning later index
 * changes into TabChanged events on the shared eventSubject. Before refresh completes,
 * observeScreenViewModels emits nothing and the per-tab scroll and pause calls do nothing.
 */
package ch.blick.news.topic.ui.content.tabs

import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.util.Optional
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.ui.widgetViewModelRepository.CompositeWidgetViewModelRepository
import ch.blick.news.topic.ui.content.TopicContentViewModel
import ch.blick.news.topic.ui.content.TopicContentViewModelFactory
import ch.blick.news.topic.ui.content.list.TopicContentListViewModel
import ch.blick.news.widgets.widgets.tabs.model.TabModel
import ch.blick.news.widgets.widgets.tabs.model.TabsModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.flatMapIterable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import timber.log.Timber
import java.util.UUID

class TopicContentTabsViewModel(
    private val computationScheduler: Scheduler,
    private val eventSubject: Subject<Event>,
    private val metadata: Metadata,
    private val tabsModel: TabsModel,
    private val topicContentViewModelFactory: TopicContentViewModelFactory,
    private val widgetViewModelRepository: CompositeWidgetViewModelRepository,
) : TopicContentViewModel {

    companion object {

        object Default

        private fun createIndexSubject(model: TopicContentTabsViewModel): BehaviorSubject<Int> =
            BehaviorSubject.createDefault(model.getInitialTabIndex())

        /**
         * combineLatest over a list of sources hands back an untyped array in source order, so
         * each entry is cast back and the resulting list keeps the tab order.
         */
        private fun toScreenViewModels(screenViewModelsArray: Array<Any>): List<ScreenViewModels> {
            return screenViewModelsArray.map { it as ScreenViewModels }
        }

        /**
         * getOrNull turns an out-of-range index into an empty Optional instead of throwing, for
         * example index 5 with three tabs.
         */
        private fun getOptionalTabAt(model: TopicContentTabsViewModel, index: Int): Optional<TabModel> =
            Optional(model.getTabModels().getOrNull(index))

        private fun isPresent(optional: Optional<TabModel>): Boolean = optional.value != null

        /**
         * Only reached after the isPresent filter, so the non-null assertion cannot fail here.
         */
        private fun unwrapTab(optional: Optional<TabModel>): TabModel = optional.value!!

        private fun combineScreenViewModels(
            currentTabIndex: Int,
            tabsScreenViewModels: List<ScreenViewModels>
        ): ScreenViewModels.Tabs =
            ScreenViewModels.Tabs(currentTabIndex, emptyList(), tabsScreenViewModels)
    }

    /**
     * The id is generated on first access and then stays fixed for this instance.
     */
    private val idLazy: Lazy<String> = lazy { UUID.randomUUID().toString() }
    private val initialTabIndex: Lazy<Int> = lazy { validateTabIndex(tabsModel) }
    private val tabsLayout: Lazy<TopicContentTabsView.TabsLayout> = lazy { createTabsLayoutFrom(getTabModels()) }
    /**
     * Positions match tabsModel.tabs, so a tab index doubles as an index into this list.
     */
    private val tabViewModels: MutableList<TopicContentListViewModel> = mutableListOf()
    /**
     * Lazy because seeding needs initialTabIndex, and therefore tabsModel, to be available.
     */
    private val tabIndexSubject: Lazy<BehaviorSubject<Int>> = lazy { createIndexSubject(this) }
    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays the latest Tabs value to late subscribers.
     */
    private val screenViewModelsSubject: Lazy<Subject<ScreenViewModels>> =
        lazy<Subject<ScreenViewModels>> { BehaviorSubject.create() }

    override val id: String
        get() = idLazy.value

    @VisibleForTesting
    fun addAllTopicContentListViewModel(viewModels: List<TopicContentListViewModel>) {
        tabViewModels.addAll(viewModels)
    }

    private fun createTabViewModels(tabs: List<TabModel>): List<TopicContentListViewModel> =
        tabs.map { topicContentViewModelFactory.createTabListViewModel(eventSubject, metadata, it) }

    private fun createTabsLayoutFrom(tabs: List<TabModel>): TopicContentTabsView.TabsLayout {
        return TopicContentTabsView.TabsLayout(
            activeTabColorResId = R.color.topic_tabs_background,
            isScrollable = hasEnoughTabs(tabs.size),
            names = tabs.map { it.name }
        )
    }

    fun getTabViewModels(): List<TopicContentListViewModel> {
        return tabViewModels
    }

    fun getTabIndexSubject(): BehaviorSubject<Int> {
        return tabIndexSubject.value
    }

    /**
     * Returns null when the index has no view model, such as before refresh fills the list.
     */
    fun getCurrentTabViewModel(): TopicContentListViewModel? {
        return getTabIndexSubject().value?.let { getTabViewModels().getOrNull(it) }
    }

    fun getInitialTabIndex(): Int {
        return initialTabIndex.value
    }

    private fun getScreenViewModelsSubject(): Subject<ScreenViewModels> {
        return screenViewModelsSubject.value
    }

    /**
     * skip(1) drops the value seeded from the initial index, so opening the screen sends no
     * TabChanged event, and distinctUntilChanged drops repeated indexes.
     */
    private fun getTabIndexChanges(): Observable<Int> {
        return getTabIndexSubject()
            .skip(1)
            .distinctUntilChanged()
    }

    private fun getTabModels(): List<TabModel> {
        return tabsModel.tabs
    }

    fun getTabsLayout(): TopicContentTabsView.TabsLayout {
        return tabsLayout.value
    }

    @VisibleForTesting
    fun combineTabScreenViewModels(listViewModels: List<TopicContentListViewModel>): Observable<List<ScreenViewModels>> =
        Observable.combineLatest(
            listViewModels.map { viewModel ->
                viewModel.observeScreenViewModels()
            },
            ::toScreenViewModels
        )

    override fun refresh(): Completable {
        // fromCallable defers creating the tab view models until subscription, and
        // flatMapCompletable refreshes every tab, completing only when all of them complete; an
        // error from any tab skips doOnComplete.
        return Completable.mergeArray(
            Observable.fromCallable { createTabViewModels(getTabModels()) }
                .doOnNext(::addAllTopicContentListViewModel)
                .doOnNext(getRepository()::addProviders)
                .flatMapIterable()
                .flatMapCompletable { it.refresh() }
        )
            .doOnComplete {
                // Subscribing here matters because combineTabScreenViewModels reads the tab list
                // once, so it must already be filled.
                subscribeDisposables(this)
            }
    }

    override fun observeScreenViewModels(): Observable<ScreenViewModels> {
        return getScreenViewModelsSubject()
    }

    override fun getRepository(): CompositeWidgetViewModelRepository {
        return widgetViewModelRepository
    }

    /**
     * Scrolls every tab to the top.
     */
    override fun scrollToTop() {
        tabViewModels.apply {
            forEach(TopicContentListViewModel::scrollToTop)
        }
    }

    override fun scrollBy(distance: Int) {
        getCurrentTabViewModel()?.scrollBy(distance)
    }

    override fun pause() {
        getCurrentTabViewModel()?.pause()
    }

    override fun scrollToWidget(millisecondsPerInch: Float?, widgetId: String) {
        getCurrentTabViewModel()?.scrollToWidget(millisecondsPerInch, widgetId)
    }

    @VisibleForTesting
    fun hasEnoughTabs(numTabs: Int): Boolean = numTabs >= 3

    fun selectTab(index: Int) {
        // Pushing the same index again would make subscribeToScreenUpdates emit an identical Tabs
        // value, so equal indexes are skipped.
        if (getTabIndexSubject().value != index) {
            getTabIndexSubject().onNext(index)
        }
    }

    @VisibleForTesting
    fun subscribeTabIndexChanges(tabIndexChangesObservable: Observable<Int>): Disposable =
        tabIndexChangesObservable
            .observeOn(computationScheduler)
            .map { getOptionalTabAt(this, it) }
            .filter(::isPresent)
            .map(::unwrapTab)
            .subscribe(::notifyTabChangedEvent, Timber::e)

    @VisibleForTesting
    fun validateTabIndex(tabsModel: TabsModel): Int =

        tabsModel.activeTabIndex?.takeIf {
            tabsModel.tabs.getOrNull(it) != null
        } ?: 0

    /**
     * Combines the current tab index with the latest screen view models of all tabs
     * and publishes them as [ScreenViewModels.Tabs].
     */
    private fun subscribeToScreenUpdates(): Disposable =
        Observable.combineLatest(
            getTabIndexSubject()
                .observeOn(computationScheduler),
            combineTabScreenViewModels(getTabViewModels())
                .observeOn(computationScheduler),
            ::combineScreenViewModels
        ).subscribe(getScreenViewModelsSubject()::onNext, Timber::e)

    /**
     * The two disposables go into the same CompositeDisposable, so they share one lifetime.
     */
    private fun subscribeDisposables(model: TopicContentTabsViewModel) {
        model.subscribeToScreenUpdates().addTo(model.disposables)
        model.subscribeTabIndexChanges(model.getTabIndexChanges()).addTo(model.disposables)
    }

    /**
     * The same eventSubject is passed to each tab view model, so tab switches and tab events reach
     * the same subscribers.
     */
    private fun notifyTabChangedEvent(tab: TabModel) {
        eventSubject.onNext(TopicContentTabsEvent.TabChanged(tab))
    }
}
