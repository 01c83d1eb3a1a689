/*
 * Keeps the widget list for an article story screen and publishes it as Rx streams. Pages from the
 * pager become widget view models through the factory and go into the repository. prepare() wires
 * the pipelines: repository list plus display type feeds widgetViewModelsSubject, and that feeds
 * screenViewModelsSubject. Recycler events crossing a threshold trigger more loading, and RalraFen
 * controller actions patch the repository in place. Commands for the view, such as scrolls, footer
 * state and button visibility, go out as actions on viewModelActionsSubject. dispose() stops every
 * subscription, destroys the widgets and clears the repository.
 */
package ch.blick.news.news.article.story.ui

import androidx.annotation.Dimension
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.base.event.Event
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.pager.Pager
import ch.blick.news.news.article.data.ArticleContentStoryPage
import ch.blick.news.news.article.event.ArticleSwipeRefreshEvent
import ch.blick.news.news.blu.controller.ralrafen.RalraFenController
import ch.blick.news.news.blu.factory.DorneVexModelFactory
import ch.blick.news.news.blu.factory.WelcomeAdParams
import ch.blick.news.news.blu.provider.RalraFenWidgetViewModelUpdaterProvider
import ch.blick.news.news.data.ralrafen.RalraFenPage
import ch.blick.news.news.extensions.waitUntilThresholdIsCrossed
import ch.blick.news.news.interfaces.ArticleContentViewModel
import ch.blick.news.news.interfaces.BlickPlusContentViewModel
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.adapter.WidgetFooterAdapter
import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository
import ch.blick.news.widgets.domain.entity.FentenoBlock
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexViewModel
import ch.blick.news.widgets.widgets.ralrafen.loadmore.ui.RalraFenLoadMoreViewModel
import ch.blick.news.widgets.widgets.ralrafen.top.ui.RalraFenTopViewModel
import ch.blick.news.widgets.widgets.paywall.ui.FentenoContainerViewModel
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.UUID
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * A non-null stickyVideoPlayerModel puts the screen into VideoOnly mode. Within this class, every
 * use of the RalraFen controller is gated by hasRalraFen.
 */
class ArticleContentStoryViewModel(
    private val dorneVexModelFactory: DorneVexModelFactory,
    private val computationScheduler: Scheduler,
    private val eventSubject: Subject<Event>,
    private val hasRalraFen: Boolean,
    val isRefreshEnabled: Boolean,
    private val metadataProvider: MetadataProvider,
    private val pager: Pager<ArticleContentStoryPage, Int>,
    private val stickyVideoPlayerModel: WidgetModel?,
    private val widgetViewModelFactory: WidgetViewModelFactory,
    private val widgetViewModelRepository: SingleWidgetViewModelRepository
) : ArticleContentViewModel, BlickPlusContentViewModel {

    /**
     * Selects which widgets reach the list. FULL_ARTICLE shows every widget.
     * ARTICLE_WITHOUT_FENTENO drops Fenteno blocks.
     * ARTICLE_WITHOUT_SUBSCRIPTION_REQUIRED_WIDGETS hides subscription-only widgets below the
     * Fenteno container.
     */
    enum class ContentDisplayType {
        /**
         * ARTICLE_WITHOUT_FENTENO is the subject's default, so Fenteno blocks stay hidden until
         * one of the show methods picks another type.
         */
        ARTICLE_WITHOUT_FENTENO,
        ARTICLE_WITHOUT_SUBSCRIPTION_REQUIRED_WIDGETS,
        FULL_ARTICLE
    }

    /**
     * The id is generated once, on first access, and stays the same for the life of the instance.
     */
    override val id: String by lazy { UUID.randomUUID().toString() }

    /**
     * Built once, on first access. It is null when there is no sticky model, or when the factory
     * returns something other than a VideoPlayerViewModel for it. prepare and
     * observeWidgetViewModels rely on this single instance: it is put into the repository and then
     * filtered back out of the displayed list.
     */
    val stickyVideoPlayerViewModel: VideoPlayerViewModel? by lazy {
        stickyVideoPlayerModel?.let { createWidgetViewModel(it) } as? VideoPlayerViewModel
    }

    /**
     * Created eagerly as a BehaviorSubject, so a view that subscribes late still receives the most
     * recent action.
     */
    private val viewModelActionsSubject: Subject<ArticleContentStoryViewModelAction> =
        BehaviorSubject.create()

    private val contentDisplayTypeSubject: Subject<ContentDisplayType> by lazy {
        BehaviorSubject.createDefault(ContentDisplayType.ARTICLE_WITHOUT_FENTENO)
    }

    /**
     * Resolved through Koin on first access, with the shared event subject and the metadata
     * provider passed as parameters.
     */
    val ralraFenController: RalraFenController by KoinJavaComponent.inject<RalraFenController>(
        RalraFenController::class.java,
        parameters = { parametersOf(eventSubject, metadataProvider) }
    )

    /**
     * Resolved lazily through Koin, with the widget factory as its parameter; the updaters it
     * builds reuse that factory.
     */
    private val ralraFenWidgetViewModelUpdaterProvider: RalraFenWidgetViewModelUpdaterProvider by
        KoinJavaComponent.inject<RalraFenWidgetViewModelUpdaterProvider>(
            RalraFenWidgetViewModelUpdaterProvider::class.java,
            parameters = { parametersOf(widgetViewModelFactory) }
        )

    /**
     * Holds every subscription made by prepare and the page loads. It is disposed only in
     * dispose().
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * All event handling moves to the computation scheduler, so subscribers never run on the
     * emitting thread.
     */
    private val eventObservable: Observable<Event> by lazy {
        eventSubject.observeOn(computationScheduler)
    }

    /**
     * Has no initial value; it emits only after the first widget list has passed through
     * subscribeToScreenViewModels.
     */
    private val screenViewModelsSubject: BehaviorSubject<ScreenViewModels> by lazy {
        BehaviorSubject.create()
    }

    /**
     * Holds the filtered list the screen shows. Until prepare's pipeline emits, its value is null.
     */
    private val widgetViewModelsSubject: BehaviorSubject<List<WidgetViewModel>> by lazy {
        BehaviorSubject.create()
    }

    /**
     * Returns positions in the filtered, displayed list, and an empty list before the first
     * emission. scrollToPaywall and scrollToRalraFen use these indices.
     */
    private fun getDisplayedWidgetViewModels(): List<WidgetViewModel> =
        widgetViewModelsSubject.value ?: emptyList()

    /**
     * Returns the unfiltered repository list. Its indices can differ from the displayed ones;
     * showWelcomeAd and insertWelcomeAd work in this index space.
     */
    private fun getRepositoryWidgetViewModels(): List<WidgetViewModel> =
        getRepository().getWidgetViewModels()

    /**
     * Nothing runs until the Completable is subscribed, and each subscription repeats all of this
     * wiring.
     */
    override fun prepare(): Completable {
        return Completable.fromAction {
            if (hasRalraFen) {
                // The action handlers are subscribed before the controller is told to subscribe to
                // events.
                val ralraFenActions = ralraFenController.getActions()
                    .observeOn(computationScheduler)
                subscribeToRalraFenActions(ralraFenActions).addTo(compositeDisposable)
                ralraFenController.subscribeToEvents()
            }

            // The list pipeline is wired before loadFirstPage, so the first page set into the
            // repository passes through the filter into widgetViewModelsSubject.
            observeWidgetViewModels()
                .subscribe(
                    { widgetViewModels -> widgetViewModelsSubject.onNext(widgetViewModels) },
                    { error -> Timber.e(error) }
                )
                .addTo(compositeDisposable)

            val recyclerViewEvents = eventObservable.ofType(RecyclerViewEvent::class.java)
            // Passing widgetViewModelsSubject makes the load threshold follow the filtered,
            // displayed list, not the repository list.
            subscribeToLoadNextPageEvent(recyclerViewEvents, widgetViewModelsSubject)
                .addTo(compositeDisposable)

            subscribeToScreenViewModels(stickyVideoPlayerViewModel).addTo(compositeDisposable)
            // The first page is loaded last, after every downstream subscriber is in place.
            loadFirstPage(stickyVideoPlayerViewModel)
        }
    }

    override val screenViewModels: Observable<ScreenViewModels>
        get() = screenViewModelsSubject

    override fun release() = dispose()

    override fun dispose() {
        // Subscriptions are cut first, so destroying and clearing the widgets below no longer
        // drives the list and screen pipelines.
        compositeDisposable.dispose()
        // Must run before clearWidgetViewModels, or the repository would be empty and no widget
        // would be destroyed.
        disposeWidgetViewModels()
        getRepository().clearWidgetViewModels()
        // Guarded like start() in initialize(), because the controller is injected lazily and is
        // started only when hasRalraFen is true.
        if (hasRalraFen) {
            ralraFenController.disposeAll()
        }
    }

    override fun scrollToTop() {
        // Jumps to position 0 without animation, unlike the smooth scrolls used elsewhere.
        scrollToPosition(0)
    }

    override fun onScroll(distance: Int) {
        // Forwards the scroll distance as an action for the view to apply vertically.
        viewModelActionsSubject.onNext(SmoothScrollWidgetRecyclerViewVerticallyAction(distance))
    }

    override fun showArticleWithoutSubscriptionRequiredWidgets() {
        // Each display-type change makes combineLatest filter the latest repository list again.
        contentDisplayTypeSubject.onNext(ContentDisplayType.ARTICLE_WITHOUT_SUBSCRIPTION_REQUIRED_WIDGETS)
    }

    override fun showFullArticle() {
        contentDisplayTypeSubject.onNext(ContentDisplayType.FULL_ARTICLE)
    }

    override fun showArticleWithoutFenteno() {
        contentDisplayTypeSubject.onNext(ContentDisplayType.ARTICLE_WITHOUT_FENTENO)
    }

    override fun scrollToPaywall() {
        // Searches the displayed list, so under ARTICLE_WITHOUT_FENTENO no Fenteno block is
        // present, and the method only logs and returns.
        val fentenoContainerViewModel = getDisplayedWidgetViewModels()
            .firstOrNull { it.block is FentenoBlock }

        if (fentenoContainerViewModel == null) {
            Timber.d("Container view model is NULL")
            return
        }

        // The subject value is read a second time and may have changed in between, so the -1 check
        // guards the case where the container is gone.
        val index = getDisplayedWidgetViewModels().indexOf(fentenoContainerViewModel)

        if (index == -1) return

        smoothScrollToPosition(index)
    }

    override fun insertWelcomeAd(index: Int, welcomeAdParams: WelcomeAdParams) {
        // The ad is inserted in two steps. The view measures the available size and calls back
        // with height and width, and only then is the overload below called with the stored index.
        viewModelActionsSubject.onNext(
            RequestWelcomeAdSizeAction { height, width ->
                insertWelcomeAd(height, index, welcomeAdParams, width)
            }
        )
    }

    override fun showWelcomeAd(dorneVexViewModel: DorneVexViewModel) {
        // Index 4 in a ten-item repository list smooth-scrolls to 5, the widget after the ad, at
        // 50 ms per inch. Index 9, the last one, or -1 leaves the list unchanged.
        val index = getRepositoryWidgetViewModels().indexOf(dorneVexViewModel)

        if (index != -1 && index < getRepositoryWidgetViewModels().lastIndex) {
            smoothScrollToPosition(50f, index + 1)
        }
    }

    override fun setVisible(isVisible: Boolean) {
        // Visibility only toggles the swipe-refresh view through an action; the widget list is
        // untouched.
        viewModelActionsSubject.onNext(SetSwipeRefreshVisibilityAction(isVisible))
    }

    override fun getRepository(): SingleWidgetViewModelRepository = widgetViewModelRepository

    fun onUiEvent(uiEvent: UiEvent) {
        // Pushes the event into the same subject every widget view model and the RalraFen
        // controller are created with.
        eventSubject.onNext(uiEvent)
    }

    override fun refresh() {
        // Only emits the refresh event; this class has no handler for it.
        eventSubject.onNext(ArticleSwipeRefreshEvent)
    }

    /**
     * The tag carries the cue live id set by showRalraFenScrollToTopCtaButton. Any other tag only
     * hides the button.
     */
    fun onScrollToTopCtaButtonClicked(tag: Any?) {
        // The button is hidden for every tag, even one that triggers no scroll.
        hideScrollToTopCtaButton()
        if (tag is String) {
            scrollToRalraFen(tag)
        }
    }

    fun getActions(): Observable<ArticleContentStoryViewModelAction> = viewModelActionsSubject

    fun getWidgetViewModels(): Observable<List<WidgetViewModel>> = widgetViewModelsSubject

    private fun observeWidgetViewModels(): Observable<List<WidgetViewModel>> {
        // combineLatest waits for a first repository list; the display type already has its
        // default. Example: repository [sticky, F (Fenteno), B] under the default type becomes
        // [B], because F is filtered and the sticky player is removed.
        return Observable.combineLatest(
            contentDisplayTypeSubject,
            getRepository().viewModels,
            BiFunction<ContentDisplayType, List<WidgetViewModel>, List<WidgetViewModel>> { contentDisplayType, widgetViewModels ->
                widgetViewModels
                    .filterByContentDisplayType(contentDisplayType)
                    .filter { widgetViewModel -> widgetViewModel != stickyVideoPlayerViewModel }
            }
        ).subscribeOn(computationScheduler)
    }

    /**
     * The parameter alone picks the screen type for every emitted list.
     */
    private fun subscribeToScreenViewModels(stickyVideoPlayerViewModel: VideoPlayerViewModel?): Disposable {
        return widgetViewModelsSubject
            .observeOn(computationScheduler)
            .map { widgetViewModels ->
                createScreenViewModels(stickyVideoPlayerViewModel, widgetViewModels)
            }
            .subscribe(
                { screenViewModels -> screenViewModelsSubject.onNext(screenViewModels) },
                { error -> Timber.e(error) }
            )
    }

    @VisibleForTesting
    fun loadFirstPage(stickyVideoPlayerViewModel: VideoPlayerViewModel?) {
        // The first page replaces the repository contents through setViewModels, with the sticky
        // player at index 0 when present.
        pager
            .loadNextPage(false)
            .map { page -> mapToWidgetViewModels(page, stickyVideoPlayerViewModel) }
            .subscribe(
                { widgetViewModels -> getRepository().setViewModels(widgetViewModels) },
                { error -> Timber.e(error) }
            )
            .addTo(compositeDisposable)
    }

    @VisibleForTesting
    fun loadNextPage() {
        // The footer shows Loading on subscribe, then Error or NotLoading. The new widgets are
        // appended without the sticky player.
        pager
            .loadAll()
            .doOnSubscribe { updateFooterState(WidgetFooterAdapter.State.Loading) }
            .doOnError { updateFooterState(WidgetFooterAdapter.State.Error) }
            .doOnSuccess { updateFooterState(WidgetFooterAdapter.State.NotLoading) }
            .map { page -> page.widgetModels.map { widgetModel -> createWidgetViewModel(widgetModel) } }
            .subscribe(
                { widgetViewModels -> getRepository().addWidgetViewModels(widgetViewModels) },
                { error -> Timber.e(error) }
            )
            .addTo(compositeDisposable)
    }

    @VisibleForTesting
    fun mapToWidgetViewModels(
        articleContentStoryPage: ArticleContentStoryPage,
        stickyVideoPlayerViewModel: VideoPlayerViewModel?
    ): List<WidgetViewModel> {
        // Example: page [A, B] with sticky player S gives [S, A, B] in a new list. Without S, the
        // mapped list is returned as is.
        val widgetViewModels = articleContentStoryPage.widgetModels
            .map { widgetModel -> createWidgetViewModel(widgetModel) }

        if (stickyVideoPlayerViewModel != null) {
            val widgetViewModelsWithStickyPlayer = widgetViewModels.toMutableList()
            widgetViewModelsWithStickyPlayer.add(0, stickyVideoPlayerViewModel)
            return widgetViewModelsWithStickyPlayer
        }
        return widgetViewModels
    }

    @VisibleForTesting
    fun createScreenViewModels(
        stickyVideoPlayerViewModel: VideoPlayerViewModel?,
        widgetViewModels: List<WidgetViewModel>
    ): ScreenViewModels {
        // No sticky player gives a flat list. Otherwise the player is passed beside the list,
        // which no longer contains it.
        return if (stickyVideoPlayerViewModel == null) {
            ScreenViewModels
                .FlattenList(widgetViewModels)
        } else {
            ScreenViewModels
                .VideoOnly(widgetViewModels, stickyVideoPlayerViewModel)
        }
    }

    // Loads the next page once the threshold near the end of the list is crossed and the pager can load more
    @VisibleForTesting
    fun subscribeToLoadNextPageEvent(
        recyclerViewEvents: Observable<RecyclerViewEvent>,
        widgetViewModelsObservable: Observable<List<WidgetViewModel>>
    ): Disposable {
        // The list stream moves to the computation scheduler, so the threshold check runs on the
        // same scheduler as the events.
        val widgetViewModels = widgetViewModelsObservable
            .observeOn(computationScheduler)

        return recyclerViewEvents
            .waitUntilThresholdIsCrossed(widgetViewModels, 3)
            .filter { canLoadNextPage() }
            .subscribe(
                { loadNextPage() },
                { error -> Timber.e(error) }
            )
    }

    @VisibleForTesting
    fun canLoadNextPage(): Boolean {
        // Both conditions must hold: no request is in flight and the pager reports a further page.
        return !pager.isLoading && pager.hasNextPage
    }

    @VisibleForTesting
    fun subscribeToRalraFenActions(actions: Observable<RalraFenController.Action>): Disposable {
        // All nine type-filtered subscriptions go into one composite, so prepare stores them and
        // dispose cancels them as a single unit.
        val disposables = CompositeDisposable()

        // Each handler below filters the shared action stream by one action type. Errors are only
        // logged and end that one subscription.
        actions.ofType(RalraFenController.HideRalraFenFirstPageLoadingIndicatorAction::class.java)
            .map { action -> action.ralraFenId }
            .subscribe(
                { ralraFenId -> hideRalraFenTopLoadingIndicator(ralraFenId) },
                { error -> Timber.e(error) }
            )
            .addTo(disposables)

        actions.ofType(RalraFenController.HideRalraFenNextPageLoadingIndicatorAction::class.java)
            .map { action -> action.ralraFenId }
            .subscribe(
                { ralraFenId -> hideRalraFenLoadMoreLoadingIndicator(ralraFenId) },
                { error -> Timber.e(error) }
            )
            .addTo(disposables)

        actions.ofType(RalraFenController.HideRalraFenScrollToTopCtaButtonAction::class.java)
            .subscribe(
                { hideScrollToTopCtaButton() },
                { error -> Timber.e(error) }
            )
            .addTo(disposables)

        actions.ofType(RalraFenController.InsertFirstRalraFenPageAction::class.java)
            .map { action -> action.ralraFenPage }
            .subscribe(
                { ralraFenPage -> insertFirstRalraFenPage(ralraFenPage) },
                { error -> Timber.e(error) }
            )
            .addTo(disposables)

        actions.ofType(RalraFenController.InsertNewestRalraFenPageAction::class.java)
            .map { action -> action.ralraFenPage }
            .subscribe(
                { ralraFenPage -> insertNewestRalraFenPage(ralraFenPage) },
                { error -> Timber.e(error) }
            )
            .addTo(disposables)

        actions.ofType(RalraFenController.InsertOlderRalraFenPageAction::class.java)
            .map { action -> action.ralraFenPage }
            .subscribe(
                { ralraFenPage -> insertOlderRalraFenPage(ralraFenPage) },
                { error -> Timber.e(error) }
            )
            .addTo(disposables)

        actions.ofType(RalraFenController.ShowRalraFenFirstPageLoadingIndicatorAction::class.java)
            .map { action -> action.ralraFenId }
            .subscribe(
                { ralraFenId -> showRalraFenTopLoadingIndicator(ralraFenId) },
                { error -> Timber.e(error) }
            )
            .addTo(disposables)

        actions.ofType(RalraFenController.ShowRalraFenNextPageLoadingIndicatorAction::class.java)
            .map { action -> action.ralraFenId }
            .subscribe(
                { ralraFenId -> showRalraFenLoadMoreLoadingIndicator(ralraFenId) },
                { error -> Timber.e(error) }
            )
            .addTo(disposables)

        actions.ofType(RalraFenController.ShowRalraFenScrollToTopCtaButtonAction::class.java)
            .map { action -> action.ralraFenId }
            .subscribe(
                { ralraFenId -> showRalraFenScrollToTopCtaButton(ralraFenId) },
                { error -> Timber.e(error) }
            )
            .addTo(disposables)

        return disposables
    }

    internal fun insertFirstRalraFenPage(ralraFenPage: RalraFenPage) {
        // Each updater edits the repository list, and the combineLatest pipeline then republishes
        // the filtered result. The three insert methods differ only in the updater type: first
        // page, sticky for the newest, and a regular page for older entries.
        val updater = ralraFenWidgetViewModelUpdaterProvider.createFirstPageUpdater(ralraFenPage, eventSubject)
        getRepository().updateWidgetViewModels(updater)
    }

    internal fun insertNewestRalraFenPage(ralraFenPage: RalraFenPage) {
        val updater = ralraFenWidgetViewModelUpdaterProvider.createStickyUpdater(ralraFenPage, eventSubject)
        getRepository().updateWidgetViewModels(updater)
    }

    internal fun insertOlderRalraFenPage(ralraFenPage: RalraFenPage) {
        val updater = ralraFenWidgetViewModelUpdaterProvider.createPageUpdater(ralraFenPage, eventSubject)
        getRepository().updateWidgetViewModels(updater)
    }

    internal fun hideRalraFenLoadMoreLoadingIndicator(ralraFenId: String) {
        // Looks up the RalraFen by id in the repository list. If no matching load-more widget
        // exists, the call does nothing.
        getRepositoryWidgetViewModels().findRalraFenLoadMoreViewModel(ralraFenId)?.hideLoading()
    }

    internal fun showRalraFenLoadMoreLoadingIndicator(ralraFenId: String) {
        getRepositoryWidgetViewModels().findRalraFenLoadMoreViewModel(ralraFenId)?.showLoading()
    }

    internal fun hideRalraFenTopLoadingIndicator(ralraFenId: String) {
        // Same lookup as the load-more case, but for the top widget of that RalraFen; a missing id
        // is ignored.
        getRepositoryWidgetViewModels().findRalraFenTopViewModel(ralraFenId)?.hideLoading()
    }

    internal fun showRalraFenTopLoadingIndicator(ralraFenId: String) {
        getRepositoryWidgetViewModels().findRalraFenTopViewModel(ralraFenId)?.showLoading()
    }

    internal fun showRalraFenScrollToTopCtaButton(ralraFenId: String) {
        // The RalraFen id becomes the button tag, and onScrollToTopCtaButtonClicked receives it
        // back as a String to scroll to.
        showScrollToTopCtaButton(ralraFenId, R.string.cta_button_label_scroll_to_top_of_the_article)
    }

    private fun scrollToRalraFen(ralraFenId: String) {
        // Uses displayed positions. A RalraFen that is filtered out or absent gives null, and no
        // scroll is sent.
        val ralraFenTopPosition = getDisplayedWidgetViewModels().indexOfRalraFenTopViewModel(ralraFenId)
        if (ralraFenTopPosition != null) {
            smoothScrollToPosition(ralraFenTopPosition)
        }
    }

    private fun createWidgetViewModel(widgetModel: WidgetModel): WidgetViewModel {
        // Every created widget view model shares this class's event subject.
        return widgetViewModelFactory
            .createViewModel(widgetModel, eventSubject)
    }

    // Replaces the welcome ad at the given index with one of the measured size
    @VisibleForTesting
    fun insertWelcomeAd(
        @Dimension height: Int,
        index: Int,
        welcomeAdParams: WelcomeAdParams,
        @Dimension width: Int
    ) {
        val widgetModel = dorneVexModelFactory.createModel(
            height = height,
            welcomeAdParams = welcomeAdParams,
            width = width
        )
        // The cast throws if the factory returns anything other than an DorneVexViewModel for
        // this model.
        val dorneVexViewModel = createWidgetViewModel(widgetModel) as DorneVexViewModel
        // The index refers to the unfiltered repository list, not the displayed one.
        getRepository().insertWidgetViewModel(index, dorneVexViewModel)
    }

    private fun disposeWidgetViewModels() {
        // Only widgets still in the repository are destroyed. The sticky player is destroyed here
        // only while it sits in that list.
        getRepositoryWidgetViewModels()
            .forEach { widgetViewModel -> widgetViewModel.destroy() }
    }

    private fun hideScrollToTopCtaButton() {
        viewModelActionsSubject.onNext(HideScrollToTopCtaButtonAction(400L))
    }

    @VisibleForTesting
    fun showScrollToTopCtaButton(tag: Any?, @StringRes textResId: Int) {
        // The tag travels in the action unchanged, so the view can return it on click.
        viewModelActionsSubject.onNext(ShowScrollToTopCtaButtonAction(400L, tag, textResId))
    }

    private fun updateFooterState(state: WidgetFooterAdapter.State) {
        // The footer state travels to the view only as an action; nothing here stores it.
        viewModelActionsSubject.onNext(UpdateWidgetRecyclerViewFooterStateAction(state))
    }

    private fun scrollToPosition(position: Int) {
        viewModelActionsSubject.onNext(ScrollWidgetRecyclerViewToPositionAction(position))
    }

    private fun smoothScrollToPosition(millisecondsPerInch: Float, position: Int) {
        viewModelActionsSubject.onNext(
            SmoothScrollWidgetRecyclerViewToPositionAction(millisecondsPerInch, position)
        )
    }

    private fun smoothScrollToPosition(position: Int) {
        // Leaves millisecondsPerInch to the action's default; showWelcomeAd is the only caller
        // that sets a speed.
        viewModelActionsSubject.onNext(
            SmoothScrollWidgetRecyclerViewToPositionAction(position = position)
        )
    }

    companion object {
        @VisibleForTesting
        fun List<WidgetViewModel>.filterByContentDisplayType(
            contentDisplayType: ContentDisplayType
        ): List<WidgetViewModel> {
            return when (contentDisplayType) {
                ContentDisplayType.ARTICLE_WITHOUT_FENTENO -> {
                    // This reads the block from model.block, while scrollToPaywall reads it
                    // directly from the view model.
                    filter { widgetViewModel -> widgetViewModel.model.block !is FentenoBlock }
                }

                ContentDisplayType.ARTICLE_WITHOUT_SUBSCRIPTION_REQUIRED_WIDGETS -> {
                    // Without a container, indexOfFirst returns -1, so no index passes the first
                    // test and every widget with subscriptionRequired == true is removed. Example:
                    // [A, C (container), D (required), E (not required)] gives [A, C, E], with C
                    // kept because it is not required. A null flag counts as not required.
                    val containerViewModelIndex = this
                        .indexOfFirst { widgetViewModel -> widgetViewModel is FentenoContainerViewModel }
                    this.filterIndexed { index, widgetViewModel ->
                        index < containerViewModelIndex
                                || widgetViewModel.model.subscriptionRequired != true
                    }
                }

                ContentDisplayType.FULL_ARTICLE -> {
                    // Returns the same list instance, unfiltered.
                    this
                }
            }
        }

        @VisibleForTesting
        fun List<WidgetViewModel>.findRalraFenLoadMoreViewModel(ralraFenId: String): RalraFenLoadMoreViewModel? {
            // When several load-more widgets share an id, only the first is returned.
            return filterIsInstance<RalraFenLoadMoreViewModel>()
                .find { ralraFenLoadMoreViewModel ->
                    ralraFenLoadMoreViewModel.model.ralraFenId == ralraFenId
                }
        }

        @VisibleForTesting
        fun List<WidgetViewModel>.findRalraFenTopViewModel(ralraFenId: String): RalraFenTopViewModel? {
            // Only the first top widget with a matching id is returned; without one, the result is
            // null.
            return filterIsInstance<RalraFenTopViewModel>()
                .find { ralraFenTopViewModel -> ralraFenTopViewModel.model.ralraFenId == ralraFenId }
        }

        @VisibleForTesting
        fun List<WidgetViewModel>.indexOfRalraFenTopViewModel(ralraFenId: String): Int? {
            // takeIf turns the -1 of indexOfFirst into null, so callers test for null instead of
            // -1.
            val ralraFenTopViewModelPosition = indexOfFirst { widgetViewModel ->
                widgetViewModel is RalraFenTopViewModel
                        && widgetViewModel.model.ralraFenId == ralraFenId
            }.takeIf { it >= 0 }

            return ralraFenTopViewModelPosition
        }
    }
}
