/*
 * Keeps a paged widget list for one topic screen. Pages come from the pager, are turned into
 * widget view models by the factory, and are stored in the repository. The repository stream is
 * copied into _widgetViewModels, which feeds the screen list and the next-page checks. refresh()
 * sets up all subscriptions and must run before anything flows. pause() clears them and destroys
 * the widgets, so refresh() has to be called again afterwards. The top-level extensions wire
 * outside streams to the same show, hide and apply handlers that the live controller's actions
 * reach.
 */
package ch.blick.news.topic.ui.content.list

import androidx.annotation.Dimension
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.base.event.Event
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.pager.Pager
import ch.blick.news.news.blu.controller.ralrafen.RalraFenController
import ch.blick.news.news.blu.provider.RalraFenWidgetViewModelUpdaterProvider
import ch.blick.news.news.data.ralrafen.RalraFenPage
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.news.extensions.isThresholdCrossed
import ch.blick.news.news.extensions.waitUntilThresholdIsCrossed
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.news.ui.recyclerview.adapter.WidgetFooterAdapter
import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository
import ch.blick.news.topic.ui.content.TopicContentViewModel
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.ralrafen.loadmore.ui.RalraFenLoadMoreViewModel
import ch.blick.news.widgets.widgets.ralrafen.top.ui.RalraFenTopViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.UUID
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * This class drives a paged topic widget list. The pager supplies pages, the repository holds the
 * widgets, and UI commands go out through getActions(). Live widgets are updated by a
 * RalraFenController once one appears.
 */
class TopicContentListViewModel(
    private val computationScheduler: Scheduler,
    private val eventSubject: Subject<Event>,
    private val metadata: Metadata,
    private val pager: Pager<List<WidgetModel>, Int>,
    private val widgetViewModelFactory: WidgetViewModelFactory,
    private val widgetViewModelRepository: SingleWidgetViewModelRepository
) : TopicContentViewModel {
    /**
     * Each lookup scans the whole list and returns the first widget of the matching type whose
     * model carries the given ralraFenId, or null. Widgets of other types are skipped even when
     * their id matches.
     */
    companion object {
        @VisibleForTesting
        fun List<WidgetViewModel>.findRalraFenTopWidgetByRalraFenId(ralraFenId: String): RalraFenTopViewModel? =
            firstNotNullOfOrNull {
                when (it) {
                    is RalraFenTopViewModel -> if (it.model.ralraFenId == ralraFenId) it else null
                    else -> null
                }
            }

        @VisibleForTesting
        fun List<WidgetViewModel>.findRalraFenLoadMoreWidgetByRalraFenId(ralraFenId: String): RalraFenLoadMoreViewModel? =
            firstNotNullOfOrNull {
                when (it) {
                    is RalraFenLoadMoreViewModel -> if (it.model.ralraFenId == ralraFenId) it else null
                    else -> null
                }
            }

        @VisibleForTesting
        fun List<WidgetViewModel>.findRalraFenTopWidgetPositionByRalraFenId(ralraFenId: String): Int? {
            // indexOfFirst gives -1 when nothing matches, and takeIf turns that into null. For
            // [Teaser, Top("a"), LoadMore("a")], "a" gives 1 and "b" gives null, so callers can
            // use ?.let.
            return indexOfFirst {
                when (it) {
                    is RalraFenTopViewModel -> it.model.ralraFenId == ralraFenId
                    else -> false
                }
            }.takeIf { it >= 0 }
        }
    }

    /**
     * A random UUID made on first read and kept for the life of this instance.
     */
    override val id: String by lazy { UUID.randomUUID().toString() }

    /**
     * Every event-driven subscription in this class reads eventSubject through this stream, so
     * their handlers run on the computation scheduler.
     */
    private val events: Observable<Event> by lazy { eventSubject.observeOn(computationScheduler) }

    /**
     * Nothing happens until the returned Completable is subscribed. Each subscription made here
     * goes into the shared disposables, which pause() clears.
     */
    override fun refresh(): Completable {
        return Completable.fromAction {
            // Repository contents are copied into _widgetViewModels, the one list that the screen
            // mapping, the threshold check and the scroll lookups read.
            getRepository().viewModels
                .subscribe({ widgets ->
                    _widgetViewModels.onNext(widgets)
                }, {
                    Timber.e(it)
                }).addTo(disposables)
            // Listens for list scroll events, using the latest widget list to decide when the next
            // page should load.
            subscribeToLoadNextPageEvent(
                events.ofType(RecyclerViewEvent::class.java),
                _widgetViewModels
            ).addTo(disposables)
            // A retry click on the list footer loads again.
            subscribeToRetryClicks(
                events.ofType(WidgetRecyclerView.Event::class.java)
            ).addTo(disposables)
            // The initial load is started last, after all the subscriptions above are in place.
            subscribeToWidgetViewModels(_widgetViewModels).addTo(disposables)
            loadInitialWidgets()
        }
    }

    /**
     * A BehaviorSubject, so a screen that subscribes late still gets the most recent list right
     * away.
     */
    private val screenViewModels: BehaviorSubject<ScreenViewModels> by lazy { BehaviorSubject.create<ScreenViewModels>() }
    override fun observeScreenViewModels(): Observable<ScreenViewModels> =
        screenViewModels

    /**
     * Jumps without animation, unlike scrollToWidget and the CTA scroll, which animate.
     */
    override fun scrollToTop() {
        emitScrollToPosition(0)
    }

    /**
     * Holds the latest list for synchronous reads through currentWidgetViewModels(). It stays
     * empty until the repository first emits.
     */
    private val _widgetViewModels: BehaviorSubject<List<WidgetViewModel>> by lazy {
        BehaviorSubject.create<List<WidgetViewModel>>()
    }
    val widgetViewModels: Observable<List<WidgetViewModel>>
        get() = _widgetViewModels

    @VisibleForTesting
    fun loadInitialWidgets() {
        // The first page replaces the repository contents through setViewModels, while later pages
        // are appended. A failure here is only logged and sets no footer state.
        pager.loadNextPage(false)
            .map { widgetModels -> widgetModels.map { mapToWidgetViewModel(it) } }
            .subscribe({ widgets ->
                widgetViewModelRepository.setViewModels(widgets)
            }, {
                Timber.e(it)
            }).addTo(disposables)
    }

    /**
     * A PublishSubject keeps no history, so actions emitted before the UI subscribes to
     * getActions() are lost.
     */
    private val actions: Subject<TopicContentListViewModelAction> = PublishSubject.create()
    fun getActions(): Observable<TopicContentListViewModelAction> = actions

    /**
     * The distance is passed on unchanged as a smooth vertical scroll command.
     */
    override fun scrollBy(@Dimension distance: Int) {
        actions.onNext(TopicContentListViewModelAction.SmoothScrollVertically(distance))
    }

    @VisibleForTesting
    fun loadNextPageWidgets() {
        // This calls pager.loadAll() rather than loadNextPage(). The footer shows Loading when the
        // call is subscribed, NotLoading on success and Error on failure. A failure in the factory
        // mapping also leads to Error.
        pager.loadAll().doOnSubscribe {
            emitFooterState(WidgetFooterAdapter.State.Loading)
        }
            .map { widgetModels ->
                widgetModels.map { mapToWidgetViewModel(it) }
            }.doOnSuccess {
                // This runs before the subscriber appends the new widgets, so the footer leaves
                // Loading just before the items arrive.
                emitFooterState(WidgetFooterAdapter.State.NotLoading)
            }
            .doOnError {
                emitFooterState(WidgetFooterAdapter.State.Error)
            }.subscribe({ newWidgets ->
                widgetViewModelRepository.addWidgetViewModels(newWidgets)
            }, {
                Timber.e(it)
            }).addTo(disposables)
    }

    @VisibleForTesting
    fun canLoadNextPage(): Boolean = !pager.isLoading && pager.hasNextPage

    private fun subscribeToLoadNextPageEvent(
        recyclerViewEvents: Observable<RecyclerViewEvent>,
        widgetRecyclerViewViewModelsObservable: Observable<List<WidgetViewModel>>
    ): Disposable {
        // Emits once the attached list is scrolled within three items of its end
        return recyclerViewEvents
            .waitUntilThresholdIsCrossed(
                widgetRecyclerViewViewModelsObservable.observeOn(computationScheduler),
                3
            )
            .filter {
                // Threshold crossings are dropped while a load is already running or when no page
                // is left.
                canLoadNextPage()
            }
            .subscribe(
                {
                    loadNextPageWidgets()
                },
                {
                    Timber.e(it)
                }
            )
    }

    /**
     * The disposables are cleared rather than disposed, so the same container can be filled again
     * by the next refresh().
     */
    private val disposables = CompositeDisposable()

    override fun getRepository(): SingleWidgetViewModelRepository =
        widgetViewModelRepository

    /**
     * Subscriptions stop first. Each widget is then destroyed while it can still be read from the
     * repository, and only after that is the repository emptied.
     */
    override fun pause() {
        disposables.clear()
        repositoryWidgetViewModels().forEach {
            it.destroy()
        }
        getRepository().clearWidgetViewModels()
    }

    override fun scrollToWidget(millisecondsPerInch: Float?, widgetId: String) {
        // The position is looked up in the last list sent to the screen. An unknown widgetId gives
        // -1 and no scroll.
        val position = currentWidgetViewModels().indexOfFirst { it.model.widgetId == widgetId }
        if (position >= 0) {
            emitSmoothScrollToPosition(millisecondsPerInch, position)
        }
    }

    private fun currentWidgetViewModels(): List<WidgetViewModel> =
        _widgetViewModels.value ?: emptyList()

    /**
     * This reads the repository directly, not the cached subject. The loading-indicator lookups
     * use it, while scroll positions use currentWidgetViewModels().
     */
    private fun repositoryWidgetViewModels(): List<WidgetViewModel> =
        getRepository().getWidgetViewModels()

    private fun emitScrollToPosition(position: Int) = actions.onNext(
        TopicContentListViewModelAction.ScrollToPosition(position)
    )

    /**
     * A null millisecondsPerInch is passed through inside the action, leaving the scroll speed to
     * whoever handles it.
     */
    private fun emitSmoothScrollToPosition(millisecondsPerInch: Float? = null, position: Int) = actions.onNext(
        TopicContentListViewModelAction.SmoothScrollToPosition(millisecondsPerInch, position)
    )

    @VisibleForTesting
    fun subscribeToRetryClicks(uiEvents: Observable<WidgetRecyclerView.Event>): Disposable =
        uiEvents.ofType(WidgetRecyclerView.RetryClickEvent::class.java)
            .subscribe(
                {
                    loadNextPageWidgets()
                },
                {
                    Timber.e(it)
                }
            )

    private fun emitFooterState(state: WidgetFooterAdapter.State) {
        actions.onNext(TopicContentListViewModelAction.UpdateFooterState(state))
    }

    private fun subscribeToWidgetViewModels(widgetRecyclerViewViewModelsObservable: Observable<List<WidgetViewModel>>): Disposable {
        // This local container is returned to refresh(), which adds it to the class-wide
        // disposables, so pause() also stops both streams started here.
        val disposables = CompositeDisposable()

        // Every list emission is wrapped and pushed to screenViewModels, so the screen always gets
        // the full current list.
        widgetRecyclerViewViewModelsObservable
            .observeOn(computationScheduler)
            .map { model -> toScreenViewModels(model) }
            .subscribe({ model ->
                screenViewModels.onNext(model)
            }, {
                Timber.e(it)
            }).addTo(disposables)

        // firstElement() makes the live controller start at most once, on the first list that
        // holds a RalraFenTopViewModel. If no such widget ever appears, the controller is never
        // started and its lazy injection never runs.
        widgetRecyclerViewViewModelsObservable
            .observeOn(computationScheduler)
            .filter { it.any { content -> content is RalraFenTopViewModel } }
            .firstElement()
            .subscribe({
                initializeRalraFenController()
            }, {
                Timber.e(it)
            }).addTo(disposables)

        return disposables
    }

    @VisibleForTesting
    fun initializeRalraFenController() {
        // Reading ralraFenController here is the first access, which runs its Koin resolution. The
        // action handlers are subscribed before subscribeToEvents() is called, so they are in
        // place before the controller starts reacting to events.
        subscribeToActions(
            ralraFenController.getActions()
                .observeOn(computationScheduler)
        ).addTo(disposables)
        ralraFenController.subscribeToEvents()
    }

    @VisibleForTesting
    fun subscribeToActions(actions: Observable<RalraFenController.Action>): Disposable {
        // One controller stream is split by action type into eight subscriptions, gathered in a
        // local container that the caller adds to its own disposables.
        val disposables = CompositeDisposable()
        // Hiding the first-page indicator targets the top widget that carries the action's
        // ralraFenId.
        actions.ofType(RalraFenController.HideRalraFenFirstPageLoadingIndicatorAction::class.java)
            .map { action ->
                action.ralraFenId
            }
            .subscribe({ ralraFenId ->
                hideTopLoading(ralraFenId)
            }, {
                Timber.e(it)
            }).addTo(disposables)

        // Hiding the next-page indicator targets the load-more widget with that id.
        actions.ofType(RalraFenController.HideRalraFenNextPageLoadingIndicatorAction::class.java)
            .map { action ->
                action.ralraFenId
            }
            .subscribe({ ralraFenId ->
                hideRalraFenLoadMoreLoadingIndicator(ralraFenId)
            }, {
                Timber.e(it)
            }).addTo(disposables)

        // The action is not mapped to an id, because the scroll-to-top button is hidden no matter
        // which widget asked for it.
        actions.ofType(RalraFenController.HideRalraFenScrollToTopCtaButtonAction::class.java)
            .subscribe({
                hideScrollToTopCta()
            }, {
                Timber.e(it)
            }).addTo(disposables)

        // The three insert actions differ only in which apply method they call.
        actions.ofType(RalraFenController.InsertFirstRalraFenPageAction::class.java)
            .map { action ->
                action.ralraFenPage
            }
            .subscribe({ ralraFenPage ->
                applyFirstRalraFenPageUpdate(ralraFenPage)
            }, {
                Timber.e(it)
            }).addTo(disposables)

        actions.ofType(RalraFenController.InsertNewestRalraFenPageAction::class.java)
            .map { action ->
                action.ralraFenPage
            }
            .subscribe({ ralraFenPage ->
                applyNewestRalraFenPageUpdate(ralraFenPage)
            }, {
                Timber.e(it)
            }).addTo(disposables)

        actions.ofType(RalraFenController.InsertOlderRalraFenPageAction::class.java)
            .map { action ->
                action.ralraFenPage
            }
            .subscribe({ ralraFenPage ->
                applyOlderRalraFenPageUpdate(ralraFenPage)
            }, {
                Timber.e(it)
            }).addTo(disposables)

        // The first-page indicator is shown on the matching top widget.
        actions.ofType(RalraFenController.ShowRalraFenFirstPageLoadingIndicatorAction::class.java)
            .map { action ->
                action.ralraFenId
            }
            .subscribe({ ralraFenId ->
                showRalraFenLoadingIndicatorById(ralraFenId)
            }, {
                Timber.e(it)
            }).addTo(disposables)

        // The next-page indicator is shown on the matching load-more widget.
        actions.ofType(RalraFenController.ShowRalraFenNextPageLoadingIndicatorAction::class.java)
            .map { action ->
                action.ralraFenId
            }
            .subscribe({ ralraFenId ->
                showRalraFenLoadMoreLoadingIndicator(ralraFenId)
            }, {
                Timber.e(it)
            }).addTo(disposables)

        // The ralraFenId becomes the button's tag, which comes back in onScrollToTopCtaTapped.
        actions.ofType(RalraFenController.ShowRalraFenScrollToTopCtaButtonAction::class.java)
            .map { action ->
                action.ralraFenId
            }
            .subscribe({ ralraFenId ->
                showRalraFenScrollToTopCtaButton(ralraFenId)
            }, {
                Timber.e(it)
            }).addTo(disposables)
        return disposables
    }

    internal fun showRalraFenScrollToTopCtaButton(ralraFenId: String) {
        // The ralraFenId is passed as the tag, so a tap on the button can later scroll to the
        // matching top widget.
        showScrollToTopCtaButton(ralraFenId, R.string.cta_button_label_scroll_to_top)
    }

    internal fun hideTopLoading(ralraFenId: String) {
        // This looks in the repository list, not the cached screen list.
        val model =
            repositoryWidgetViewModels().findRalraFenTopWidgetByRalraFenId(ralraFenId)
        // If no top widget has this ralraFenId, nothing happens.
        model?.hideLoading()
    }

    internal fun hideRalraFenLoadMoreLoadingIndicator(ralraFenId: String) {
        // If no load-more widget carries this ralraFenId, the call does nothing.
        repositoryWidgetViewModels().findRalraFenLoadMoreWidgetByRalraFenId(ralraFenId)?.hideLoading()
    }

    internal fun showRalraFenLoadMoreLoadingIndicator(ralraFenId: String) {
        repositoryWidgetViewModels().findRalraFenLoadMoreWidgetByRalraFenId(ralraFenId)?.showLoading()
    }

    internal fun showRalraFenLoadingIndicatorById(ralraFenId: String) {
        // If no top widget carries this ralraFenId, the call does nothing.
        repositoryWidgetViewModels().findRalraFenTopWidgetByRalraFenId(ralraFenId)?.showLoading()
    }

    private fun scrollToRalraFenPosition(ralraFenId: String) {
        // The position comes from the cached screen list. If no top widget matches, nothing is
        // emitted.
        currentWidgetViewModels().findRalraFenTopWidgetPositionByRalraFenId(ralraFenId)
            ?.let { position -> emitSmoothScrollToPosition(position = position) }
    }

    @VisibleForTesting
    fun showScrollToTopCtaButton(tag: Any?, @StringRes textResId: Int) {
        // The tag is passed through untouched inside the action; this class reads it again only in
        // onScrollToTopCtaTapped.
        actions.onNext(
            TopicContentListViewModelAction.ShowScrollToTopCtaButton(
                tag,
                textResId
            )
        )
    }

    private fun hideScrollToTopCta() {
        actions.onNext(
            TopicContentListViewModelAction.HideScrollToTopCtaButton
        )
    }

    /**
     * The tag is the ralraFenId passed in showRalraFenScrollToTopCtaButton. A non-String tag only
     * hides the button.
     */
    fun onScrollToTopCtaTapped(tag: Any?) {
        // The button is hidden even when the tag is not a String.
        hideScrollToTopCta()
        if (tag is String) {
            scrollToRalraFenPosition(tag)
        }
    }

    internal fun applyFirstRalraFenPageUpdate(ralraFenPage: RalraFenPage) {
        // Only the first page uses createFirstPageUpdater. The updater is applied to the
        // repository's current widgets, and each new widget gets the shared eventSubject.
        val updater = ralraFenWidgetViewModelUpdaterProvider.createFirstPageUpdater(
            ralraFenPage,
            eventSubject
        )
        getRepository().updateWidgetViewModels(updater)
    }

    internal fun applyNewestRalraFenPageUpdate(ralraFenPage: RalraFenPage) {
        // Newest and older pages both use createPageUpdater with the same arguments, so this
        // method and applyOlderRalraFenPageUpdate are applied the same way here.
        val updater = ralraFenWidgetViewModelUpdaterProvider.createPageUpdater(
            ralraFenPage,
            eventSubject
        )
        getRepository().updateWidgetViewModels(updater)
    }

    internal fun applyOlderRalraFenPageUpdate(ralraFenPage: RalraFenPage) {
        // This is the same updater call as for newest pages, kept as a separate entry point for
        // the older-page action and extension.
        val updater = ralraFenWidgetViewModelUpdaterProvider.createPageUpdater(
            ralraFenPage,
            eventSubject
        )
        getRepository().updateWidgetViewModels(updater)
    }

    /**
     * Resolved lazily on first access, so the controller is only built once
     * initializeRalraFenController() runs. It shares this view model's eventSubject and metadata.
     */
    val ralraFenController: RalraFenController by inject(
        RalraFenController::class.java,
        parameters = {
            parametersOf(
                eventSubject,
                createMetadataProvider()
            )
        }
    )

    /**
     * The provider returns the metadata given to the constructor on every call.
     */
    private fun createMetadataProvider(): MetadataProvider = object : MetadataProvider {
        override fun getMetadata(): Metadata = metadata
    }

    fun emitUiEvent(uiEvent: UiEvent) {
        // The event goes into the shared subject that this class observes through events and that
        // every widget and the controller were given.
        eventSubject.onNext(uiEvent)
    }

    /**
     * Resolved by Koin on first use, which is the first page update. It gets the same factory, so
     * the widgets it creates match those from mapToWidgetViewModel.
     */
    private val ralraFenWidgetViewModelUpdaterProvider: RalraFenWidgetViewModelUpdaterProvider by inject(
        RalraFenWidgetViewModelUpdaterProvider::class.java,
        parameters = {
            parametersOf(
                widgetViewModelFactory
            )
        }
    )

    @VisibleForTesting
    fun toScreenViewModels(widgetViewModels: List<WidgetViewModel>): ScreenViewModels =
        ScreenViewModels.FlattenList(widgetViewModels)

    private fun mapToWidgetViewModel(widgetModel: WidgetModel): WidgetViewModel =
        widgetViewModelFactory.createViewModel(widgetModel, eventSubject)
}

internal fun TopicContentListViewModel.publishContentUpdates(
    contentUpdates: Observable<List<WidgetViewModel>>,
    contentRepositoryUpdatesSubject: BehaviorSubject<List<WidgetViewModel>>
): Disposable {
    // Each emitted list is forwarded into the subject. An upstream error is logged and is not
    // passed on, so the subject stays usable. The caller owns the returned disposable.
    return contentUpdates
        .subscribeBy(
            onNext = contentRepositoryUpdatesSubject::onNext,
            onError = Timber.Forest::e
        )
}

internal fun TopicContentListViewModel.addWidgetViewModels(
    widgetViewModels: Observable<List<WidgetViewModel>>,
    widgetRepository: SingleWidgetViewModelRepository
): Disposable {
    // Each emitted list is appended to the repository rather than replacing it.
    return widgetViewModels
        .subscribeBy(
            onNext = widgetRepository::addWidgetViewModels,
            onError = Timber.Forest::e
        )
}

internal fun TopicContentListViewModel.setupFirstRalraFenPagePublishing(
    firstRalraFenPage: Observable<RalraFenPage>
): Disposable {
    // This routes each emitted page to the first-page update. Errors are only logged.
    return firstRalraFenPage
        .subscribeBy(
            onNext = this::applyFirstRalraFenPageUpdate,
            onError = Timber.Forest::e
        )
}

internal fun TopicContentListViewModel.setupNewestRalraFenPagePublishing(
    newestRalraFenPage: Observable<RalraFenPage>
): Disposable {
    // This routes each emitted page to the newest-page update.
    return newestRalraFenPage
        .subscribeBy(
            onNext = this::applyNewestRalraFenPageUpdate,
            onError = Timber.Forest::e
        )
}

internal fun TopicContentListViewModel.setupOlderRalraFenPagePublishing(
    olderRalraFenPage: Observable<RalraFenPage>
): Disposable {
    // This routes each emitted page to the older-page update.
    return olderRalraFenPage
        .subscribeBy(
            onNext = this::applyOlderRalraFenPageUpdate,
            onError = Timber.Forest::e
        )
}

internal fun TopicContentListViewModel.setupShowTopLoadingIndicator(ids: Observable<String>): Disposable {
    // Each emitted id shows the first-page indicator on the matching top widget, or does nothing
    // if none matches.
    return ids
        .subscribeBy(
            onNext = this::showRalraFenLoadingIndicatorById,
            onError = Timber.Forest::e
        )
}

internal fun TopicContentListViewModel.setupShowLoadMoreLoadingIndicator(ids: Observable<String>): Disposable {
    // Each emitted id shows the next-page indicator on the matching load-more widget.
    return ids
        .subscribeBy(
            onNext = this::showRalraFenLoadMoreLoadingIndicator,
            onError = Timber.Forest::e
        )
}

internal fun TopicContentListViewModel.setupShowScrollToTopCtaButton(ids: Observable<String>): Disposable {
    // Each emitted id shows the scroll-to-top button, tagged with that id.
    return ids
        .subscribeBy(
            onNext = this::showRalraFenScrollToTopCtaButton,
            onError = Timber.Forest::e
        )
}

internal fun TopicContentListViewModel.setupHideTopLoadingIndicator(ids: Observable<String>): Disposable {
    // Each emitted id hides the first-page indicator on the matching top widget.
    return ids
        .subscribeBy(
            onNext = this::hideTopLoading,
            onError = Timber.Forest::e
        )
}

internal fun TopicContentListViewModel.subscribeToLoadNextPageEvent(
    attachStateChanges: Observable<AttachStateChangedEvent<*>>,
    items: Observable<List<WidgetViewModel>>,
    threshold: Int,
    onThresholdChecked: (IsThresholdCrossedWithItems<WidgetViewModel>) -> Unit
): Disposable {
    // Only attached widgets are checked against the latest non-empty item list
    return attachStateChanges
        .filter { it.isAttached && it.item is WidgetViewModel }
        .map { it.item as WidgetViewModel }
        .withLatestFrom(items.filter { it.isNotEmpty() }) { attachItem, widgets ->
            IsThresholdCrossedWithItems(isThresholdCrossed(attachItem, widgets, threshold), widgets)
        }
        .subscribeBy(
            onNext = onThresholdChecked,
            onError = Timber.Forest::e
        )
}
