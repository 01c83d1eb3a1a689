/*
 * Drives an article page made of several tabs, each backed by a story view model, under a shared
 * header of widgets. prepare() merges building the header widgets with creating and preparing the
 * tab view models, and only after both complete does it start the subscriptions. Those
 * subscriptions combine the selected tab index, the header widgets and every tab's screens into
 * one ScreenViewModels.Tabs on screenViewModels. Instructions for the view go out through actions,
 * user events go into the shared eventSubject, and release() stops subscriptions before tearing
 * down tabs and header widgets.
 */
package ch.blick.news.news.article.tabs.ui

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.base.event.Event
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.article.blu.factory.ArticleContentViewModelFactory
import ch.blick.news.news.article.data.ArticleContentTabsPage
import ch.blick.news.news.article.event.ArticleSwipeRefreshEvent
import ch.blick.news.news.article.story.ui.ArticleContentStoryViewModel
import ch.blick.news.news.blu.factory.DorneVexModelFactory
import ch.blick.news.news.blu.factory.WelcomeAdParams
import ch.blick.news.news.domain.extensions.isSportArticle
import ch.blick.news.news.interfaces.ArticleContentViewModel
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.ui.widgetViewModelRepository.CompositeWidgetViewModelRepository
import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexViewModel
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardEvent
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.flatMapIterable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.TimeUnit

class ArticleContentTabsViewModel(
    private val dorneVexModelFactory: DorneVexModelFactory,
    private val articleContentTabsPage: ArticleContentTabsPage,
    private val articleContentViewModelFactory: ArticleContentViewModelFactory,
    private val computationScheduler: Scheduler,
    private val eventSubject: Subject<Event>,
    private val headerWidgetViewModelRepository: SingleWidgetViewModelRepository,
    private val widgetViewModelFactory: WidgetViewModelFactory,
    private val widgetViewModelRepository: CompositeWidgetViewModelRepository
) : ArticleContentViewModel {

    /**
     * Generated once on first access, so the id stays stable for the lifetime of this instance.
     */
    override val id: String by lazy { UUID.randomUUID().toString() }
    override fun getRepository(): CompositeWidgetViewModelRepository = widgetViewModelRepository

    /**
     * Built lazily from the page: the active colour depends on whether the metadata marks a sport
     * article, and the names follow the order of the page's tabs.
     */
    val tabsLayout: ArticleContentTabsView.TabsLayout by lazy { createTabsLayout() }

    /**
     * Three or more tabs scroll, like the topic tabs; the fading edge shows only while they do.
     */
    val isTabsScrollable: Boolean
        get() = tabsLayout.names.size >= 3
    val isTabsFadingEdgeVisible: Boolean
        get() = isTabsScrollable
    /**
     * A BehaviorSubject, so a view that subscribes late still receives the most recent Tabs
     * screen.
     */
    private val screenViewModelsSubject: Subject<ScreenViewModels> by lazy { BehaviorSubject.create() }
    override val screenViewModels: Observable<ScreenViewModels>
        get() = screenViewModelsSubject

    /**
     * Filled by loadTabs; currentTabIndex is looked up in this list, so its order is the order of
     * the created story view models.
     */
    val storyViewModels = mutableListOf<ArticleContentStoryViewModel>()

    /**
     * Replays the last action to a new subscriber, so an action sent before the view subscribes is
     * still delivered.
     */
    private val actionSubject: Subject<ArticleContentTabsViewModelAction> = BehaviorSubject.create()
    /**
     * Null when the page defines no active tab.
     */
    val activeTabIndex: Int? by lazy { findActiveTabIndex(articleContentTabsPage) }
    /**
     * Seeded with activeTabIndex when present; otherwise it stays empty, and subscribeTabData
     * emits nothing until onTabSelected pushes a first index.
     */
    val currentTabIndex: BehaviorSubject<Int?> by lazy {
        activeTabIndex?.let { BehaviorSubject.createDefault<Int?>(it) } ?: BehaviorSubject.create<Int?>()
    }
    val actions: Observable<ArticleContentTabsViewModelAction>
        get() = actionSubject
    /**
     * Holds the player timers and the event and tab-data subscriptions; cleared for good in
     * release().
     */
    private val disposables = CompositeDisposable()

    val headerWidgetViewModels: Observable<List<WidgetViewModel>>
        get() = headerWidgetViewModelRepository.viewModels

    /**
     * observeTabEvents runs only after both parts complete, so storyViewModels is already filled
     * when combineTabScreens captures it; an error in either part skips it.
     */
    override fun prepare(): Completable {
        return Completable.mergeArray(
            initializeHeader(),
            loadTabs()
        ).doOnComplete {
            observeTabEvents()
        }
    }

    /**
     * Header widgets are destroyed before the repository is cleared, so none is dropped without
     * being destroyed.
     */
    private fun releaseTabs() {
        storyViewModels.forEach { it.release() }
        headerWidgetViewModelRepository.getWidgetViewModels().forEach { it.destroy() }
        headerWidgetViewModelRepository.clearWidgetViewModels()
    }

    private fun requestCollapsibleHeaderMinHeight(@DimenRes minHeightResId: Int) {
        actionSubject.onNext(SetCollapsibleHeaderMinHeightAction(minHeightResId))
    }

    /**
     * The timer is added to disposables, so release() cancels a start that has not fired yet.
     */
    private fun delayedPlayerAction(model: VideoPlayerViewModel, delayInMs: Long){
        Single.timer(delayInMs, TimeUnit.MILLISECONDS, computationScheduler)
            .subscribe({ model.startPlayer() }, { Timber.e(it) })
            .addTo(disposables)
    }

    /**
     * Only the first video player among the header widgets is checked, and it starts 250 ms after
     * the tabs resume, only if its model asks for autoplay.
     */
    private fun playPreviewIfNeeded() {
        findVideoPlayer()?.let { videoPlayerViewModel ->
            if (videoPlayerViewModel.model.isAutoplay) {
                delayedPlayerAction(videoPlayerViewModel, 250)
            }
        }
    }

    /**
     * Emits a new Tabs whenever the index, the header list or any tab's screen changes;
     * combineLatest waits until every source has emitted at least once.
     */
    private fun subscribeTabData(): Disposable =
        Observable.combineLatest(
            currentTabIndex.observeOn(computationScheduler),
            headerWidgetViewModels.observeOn(computationScheduler),
            combineTabScreens(storyViewModels).subscribeOn(computationScheduler)
        ) { currentTabIndex, headerWidgetViewModels, tabsScreenViewModels ->
            createTabs(currentTabIndex!!, headerWidgetViewModels, tabsScreenViewModels)
        }.subscribe(
            { screenViewModelsSubject.onNext(it) },
            { Timber.e(it) }
        )

    private fun createTabs(
        currentTabIndex: Int,
        headerViewModels: List<WidgetViewModel>,
        tabsScreenViewModels: List<ScreenViewModels>
    ): ScreenViewModels.Tabs = ScreenViewModels.Tabs(
        currentTabIndex,
        headerViewModels,
        tabsScreenViewModels
    )

    private fun createTabsLayout(): ArticleContentTabsView.TabsLayout = ArticleContentTabsView.TabsLayout(
        activeTabColorResId = activeTabColorResId(
            isSportArticle = articleContentTabsPage.metadata.isSportArticle()
        ),
        names = tabNames(articleContentTabsPage)
    )

    /**
     * Refresh is disabled per tab because refreshing is driven from this parent; view models that
     * are not story view models are dropped by the filter.
     */
    private fun createStoryViewModels(): List<ArticleContentStoryViewModel> {
        val articleContentViewModels: List<ArticleContentViewModel> = articleContentTabsPage.tabs.map {
            articleContentViewModelFactory.createViewModel(
                articlePage = it.articlePage,
                eventSubject = eventSubject,
                isRefreshEnabled = false
            )
        }
        return articleContentViewModels.filterIsInstance<ArticleContentStoryViewModel>()
    }

    private fun findVideoPlayer() = widgetViewModels()
        .filterIsInstance<VideoPlayerViewModel>()
        .firstOrNull()

    private fun widgetViewModels() = headerWidgetViewModelRepository.getWidgetViewModels()

    /**
     * Null when no tab is selected yet or the index is outside storyViewModels, which makes the
     * scroll delegations below no-ops.
     */
    private fun currentTabViewModel(): ArticleContentViewModel? = currentTabIndex.value?.let { storyViewModels.getOrNull(it) }

    override fun onScroll(distance: Int) { currentTabViewModel()?.onScroll(distance) }

    override fun scrollToTop() { currentTabViewModel()?.scrollToTop() }

    override fun scrollToPaywall() { currentTabViewModel()?.scrollToPaywall() }

    /**
     * Refreshes every tab, not just the visible one, then asks the view to scroll the header back
     * to the top.
     */
    override fun refresh() {
        storyViewModels.forEach { it.refresh() }
        actionSubject.onNext(ScrollHeaderToTopAction)
    }

    /**
     * The size is unknown here, so the view is asked for it; when the view calls back with height
     * and width, the ad is added at the given header index.
     */
    override fun insertWelcomeAd(index: Int, welcomeAdParams: WelcomeAdParams) {
        val action = RequestWelcomeAdSizeAction { height, width ->
            addWelcomeAd(height, index, welcomeAdParams, width)
        }
        actionSubject.onNext(action)
    }

    override fun setVisible(isVisible: Boolean) {
        actionSubject.onNext(SetSwipeRefreshVisibilityAction(isVisible))
    }

    override fun showWelcomeAd(dorneVexViewModel: DorneVexViewModel) {
        actionSubject.onNext(ScrollToWidgetAfterWelcomeAdAction)
    }

    /**
     * Subscriptions are disposed first, so no emission reaches a released tab; clearing the list
     * afterwards makes currentTabViewModel return null.
     */
    override fun release() {
        disposables.dispose()
        releaseTabs()
        storyViewModels.clear()
    }

    /**
     * Only the tabs are disposed; header widgets and subscriptions are left to release().
     */
    override fun dispose() {
        storyViewModels.forEach { it.dispose() }
    }

    fun onUiEvent(uiEvent: UiEvent) {
        eventSubject.onNext(uiEvent)
    }

    fun onSwipeRefresh() {
        eventSubject.onNext(ArticleSwipeRefreshEvent)
    }

    /**
     * Selecting the current index again does nothing. For example, going from 0 to 1 emits 1 and
     * sends a change event with tab 1's name, which is skipped if the page has no tab at that
     * index or it has no name.
     */
    fun onTabSelected(index: Int) {
        val currentTabIndexValue = currentTabIndex.value
        if (currentTabIndexValue != index) {
            currentTabIndex.onNext(index)
            articleContentTabsPage.tabs.getOrNull(index)?.name?.let { tabName ->
                eventSubject.onNext(ArticleContentTabsChangeEvent(tabName))
            }
        }
    }

    fun onTabsResumed() {
        playPreviewIfNeeded()
    }

    private fun tabNames(articleContentTabsPage: ArticleContentTabsPage): List<String> =
        articleContentTabsPage.tabs.map { it.name }

    /**
     * Only WidgetEvents from the shared subject are handled, on the computation scheduler.
     */
    private fun observeTabEvents() {
        val events: Observable<WidgetEvent> = eventSubject
            .ofType(WidgetEvent::class.java)
            .observeOn(computationScheduler)

        subscribeWidgetEvents(events).addTo(disposables)
        subscribeTabData().addTo(disposables)
    }

    /**
     * Registers the header repository as a provider, so the composite repository returned by
     * getRepository also covers the header widgets.
     */
    private fun initializeHeader(): Completable = Completable.fromAction {
        val widgetViewModels =
            articleContentTabsPage.headerWidgetModels.map { createWidgetViewModel(it) }
        headerWidgetViewModelRepository.addWidgetViewModels(widgetViewModels)
        val headerRepositoryProvider = object : WidgetViewModelRepository.Provider {
            override fun getRepository(): WidgetViewModelRepository = headerWidgetViewModelRepository
        }
        getRepository().addProvider(headerRepositoryProvider)
    }

    private fun createWidgetViewModel(model: WidgetModel) =
        widgetViewModelFactory.createViewModel(model, eventSubject)

    /**
     * fromCallable emits the whole list once; it is stored and registered as providers before
     * being flattened, then every tab is prepared, and the Completable finishes when all tab
     * preparations have finished.
     */
    @VisibleForTesting
    fun loadTabs(): Completable =
        Observable.fromCallable { createStoryViewModels() }
            .doOnNext { storyViewModels.addAll(it) }
            .doOnNext { getRepository().addProviders(it) }
            .flatMapIterable()
            .flatMapCompletable(ArticleContentViewModel::prepare)

    /**
     * The combiner receives an untyped array, so each element is cast back; results keep the order
     * of tabViewModels.
     */
    @VisibleForTesting
    fun combineTabScreens(tabViewModels: List<ArticleContentViewModel>): Observable<List<ScreenViewModels>> =
        Observable.combineLatest(
            tabViewModels.map { it.screenViewModels }
        ) {
            it.map { item -> item as ScreenViewModels }
        }

    /**
     * The size from the view is passed to the factory as dp, and the ad becomes a header widget at
     * welcomeAdIndex.
     */
    @VisibleForTesting
    fun addWelcomeAd(
        @Dimension heightInDp: Int,
        welcomeAdIndex: Int,
        welcomeAdParams: WelcomeAdParams,
        @Dimension widthInDp: Int
    ) {
        createWidgetViewModel(
            dorneVexModelFactory.createModel(
                height = heightInDp,
                welcomeAdParams = welcomeAdParams,
                width = widthInDp
            )
        ).also {
            // Throws ClassCastException if the factory returns anything other than an
            // DorneVexViewModel.
            headerWidgetViewModelRepository.insertWidgetViewModel(
                index = welcomeAdIndex,
                widgetViewModel = it as DorneVexViewModel
            )
        }
    }

    /**
     * Each collapsible scoreboard content view that is created sends one minimum-height request;
     * other widget events and non-collapsible scoreboards are ignored.
     */
    @VisibleForTesting
    fun subscribeWidgetEvents(events: Observable<WidgetEvent>): Disposable {
        return events
            .ofType(SportScoreboardEvent.ContentViewCreated::class.java)
            .filter { event ->  event.isCollapsible }
            .subscribe(
                { requestCollapsibleHeaderMinHeight(R.dimen.collapsible_header_min_height) },
                { Timber.e(it) }
            )
    }

    /**
     * Sport articles get the sport colour; every other article gets the default.
     */
    @VisibleForTesting
    @ColorRes
    fun activeTabColorResId(isSportArticle: Boolean): Int = if (isSportArticle) {
        R.color.tab_active_sport
    } else {
        R.color.tab_active_default
    }

    @VisibleForTesting
    fun findActiveTabIndex(articleContentTabsPage: ArticleContentTabsPage): Int? =
        articleContentTabsPage.activeTabIndex

    /**
     * Uses the same threshold as isTabsScrollable: 3 tabs scroll, 2 do not.
     */
    fun shouldScrollTabs(): Boolean =
        isScrollableTabCount(articleContentTabsPage.tabs.size)

    @VisibleForTesting
    fun isScrollableTabCount(numTabs: Int): Boolean = numTabs >= 3

    /**
     * Same result as shouldScrollTabs.
     */
    fun isScrollableTabs(): Boolean = shouldScrollTabs()
}
