/*
 * Runs the top-list widgets on a page by reacting to one shared event stream. Recycler-view attach
 * events that stay stable for 400 ms drive the impression reports, and each newly inserted top
 * list gets its recommendations fetched once and filled in. Item clicks open the article, and
 * most-read clicks are also deboosted and tracked. All subscriptions and in-flight loads share the
 * class-level disposables, so start must run before events are handled, reset clears and
 * resubscribes, and stop ends everything.
 */
package ch.blick.news.news.blu.controller.topList

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.blu.mapper.TopListItemMapper
import ch.blick.news.news.data.articleRecommendations.ArticleRecommendationsRepository
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.RecommendedWidgetImpressionEvent
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerEvent
import ch.blick.news.news.tracking.TopListTracker
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.recommendations.domain.contract.api.usecase.DeboostRecommendedContentUseCase
import ch.blick.news.recommendations.domain.contract.api.usecase.GetRecommendationsUseCase
import ch.blick.news.recommendations.domain.enums.RecommendationsType
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardVerticalDtoMapper
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardVerticalDto
import ch.blick.news.widgets.domain.entity.TopListModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalModel
import ch.blick.news.widgets.widgets.toplist.ui.TopListEvent
import ch.blick.news.widgets.widgets.toplist.ui.TopListItemClickEvent
import ch.blick.news.widgets.widgets.toplist.ui.TopListSectionHeaderPartnerLogoClickEvent
import ch.blick.news.widgets.widgets.toplist.ui.TopListViewModel
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.base.util.Optional
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import timber.log.Timber
import java.util.concurrent.TimeUnit
import org.koin.java.KoinJavaComponent.inject
import ch.blick.news.recommendations.domain.entity.toTeaserStandardVerticals
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView.WidgetsInsertedEvent

/**
 * The page metadata and the widget repository are read through their providers on every access, so
 * each navigation and tracking call uses the values current at that moment.
 */
class TopListController(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val widgetControllerEventSubject: Subject<WidgetControllerEvent>,
    private val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider
) : WidgetController {

    // region Injections
    private val articleRecommendationsRepository: ArticleRecommendationsRepository by inject(ArticleRecommendationsRepository::class.java)
    /**
     * These dependencies come from Koin through lazy delegates, so each one is resolved on its
     * first use rather than at construction.
     */
    private val deboostRecommendedContentUseCase: DeboostRecommendedContentUseCase by inject(DeboostRecommendedContentUseCase::class.java)
    private val recommendationsUseCase: GetRecommendationsUseCase by inject(GetRecommendationsUseCase::class.java)
    private val teaserStandardVerticalDtoMapper: TeaserStandardVerticalDtoMapper by inject(TeaserStandardVerticalDtoMapper::class.java)
    private val topListItemMapper: TopListItemMapper by inject(TopListItemMapper::class.java)
    private val topListTracker: TopListTracker by inject(TopListTracker::class.java)
    // endregion

    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()

    /**
     * This can be null, and then a released view model is refreshed but not removed from any
     * repository.
     */
    private val widgetViewModelRepository: WidgetViewModelRepository?
        get() = widgetViewModelRepositoryProvider.getRepository()

    /**
     * This holds one entry for each of the two event subscriptions plus one entry for each
     * recommendation load that is still running.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    /**
     * Unlike dispose in stop, clear leaves the composite usable, so the fresh subscriptions are
     * kept. It also cancels any pending recommendation loads.
     */
    override fun reset() {
        disposables.clear()
        subscribeEvents()
    }

    private fun subscribeEvents() {
        // Any entry counts as active, including a lone pending load, so a second start without a
        // reset only logs and returns.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeToRecyclerViewEvents(events.ofType(RecyclerViewEvent::class.java))
            .addTo(disposables)

        subscribeToTopListEvents(events.ofType(TopListEvent::class.java))
            .addTo(disposables)
    }

    /**
     * Used only when a load fails or comes back empty: the widget is refreshed first and then
     * dropped from the repository.
     */
    private fun releaseWidgetViewModel(widgetViewModel: WidgetViewModel) {
        widgetViewModel.refresh()
        widgetViewModelRepository?.removeWidgetViewModel(widgetViewModel)
    }

    @VisibleForTesting
    fun mapToTeaserStandardModels(
        teaserStandardVerticalDtos: List<TeaserStandardVerticalDto>
    ): List<TeaserStandardVerticalModel> {
        // Teasers for which the mapper returns null are left out, so the result can be shorter
        // than the input or empty.
        return teaserStandardVerticalDtos.mapNotNull {
            teaserStandardVerticalDtoMapper.mapTeaser(null, it)
        }
    }

    /**
     * Builds three pipelines from one event stream: a most-read impression, recommended-widget
     * impressions and recommendation loading.
     */
    @VisibleForTesting
    fun subscribeToRecyclerViewEvents(events: Observable<RecyclerViewEvent>): Disposable {
        // The pipelines are grouped per view model and debounced on computationScheduler, so only
        // the last attach state after 400 ms of quiet counts. For example, attached at 0 ms and
        // detached at 200 ms emits only the detach at 600 ms, which the filter drops. The partner
        // link is wrapped in Optional because RxJava 2 rejects null values. The impression is sent
        // for the first visible most-read list only.
        val disposable = CompositeDisposable()

        // Top lists that stay attached for at least 400ms
        val visibleTopLists = events
            .filter { it is AttachStateChangedEvent<*> && it.item is TopListViewModel }
            .map { @Suppress("UNCHECKED_CAST") (it as AttachStateChangedEvent<TopListViewModel>) }
            .groupBy { it.item }
            .flatMap { groupedObservable ->
                groupedObservable
                    .debounce(400, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { it.isAttached }
                    .map { it.item }
            }

        // Track the impression of the first visible most read list
        visibleTopLists
            .filter { it.getModelType() == TopListModel.Type.MOST_READ }
            .firstElement()
            .map { Optional(it.getPartnerLink()) }
            .subscribe({ trackRecommendationsMostReadImpressionEvent(it.value) }, Timber.Forest::e)
            .addTo(disposable)

        // Report each distinct non-empty set of visible items
        visibleTopLists
            .map { it.getTitles() }
            .filter { it.isNotEmpty() }
            .distinct()
            .map { RecommendedWidgetImpressionEvent(it) }
            .subscribe(widgetControllerEventSubject::onNext, Timber.Forest::e)
            .addTo(disposable)

        // Load the recommendations of every newly inserted top list once
        events
            .ofType(WidgetsInsertedEvent::class.java)
            .map { it.widgetViewModels.filterIsInstance<TopListViewModel>() }
            .flatMapIterable { it }
            .distinct { it.label }
            .subscribe(::loadRecommendations, Timber.Forest::e)
            .addTo(disposable)

        // The distinct filters remember titles and labels only for the lifetime of this
        // subscription, so after a reset the same lists are reported and loaded again.
        return disposable
    }

    /**
     * Called from doOnSuccess, so an empty list turns a successful fetch into an error and sends
     * the load down the release path.
     */
    @VisibleForTesting
    fun checkRecommendationsAreNotEmpty(items: List<TopListViewModel.Item>) {
        if (items.isEmpty()) {
            throw EmptyRecommendationException()
        }
    }

    @VisibleForTesting
    fun subscribeToTopListEvents(events: Observable<TopListEvent>): Disposable {
        val disposable = CompositeDisposable()

        // openItem runs for every clicked item before the filter. Deboosting and click tracking
        // run only for most-read lists, with deboost first.
        events
            .ofType(TopListItemClickEvent::class.java)
            .doOnNext { openItem(it.clickedItem) }
            .filter { it.viewModel.getModelType() == TopListModel.Type.MOST_READ }
            .map { it.clickedItem }
            .doOnNext(::deboost)
            .subscribe(::trackRecommendationsMostReadClickEvent, Timber.Forest::e)
            .addTo(disposable)

        // Clicks on a logo whose list has no partner link are ignored. Otherwise the link opens
        // with no offer id.
        events
            .ofType(TopListSectionHeaderPartnerLogoClickEvent::class.java)
            .filter { it.viewModel.getPartnerLink() != null }
            .map { it.viewModel.getPartnerLink()!! }
            .subscribe({ link -> openArticle(null, link) }, Timber.Forest::e)
            .addTo(disposable)

        return disposable
    }

    /**
     * Both ids are needed. If either is missing, only an error is logged and no deboost request is
     * sent.
     */
    @VisibleForTesting
    fun deboost(item: TopListViewModel.Item) {
        val articleId = item.articleId
        val aureusOfferId = item.aureusOfferId
        if (articleId == null || aureusOfferId == null) {
            Timber.e("Unable to deboost most read because articleId:$articleId or because aureusOfferId:$aureusOfferId are missing")
        } else {
            deboostRecommendedContentUseCase.deboostContent(
                aureusOfferId,
                articleId,
                RecommendationsType.MOST_READ
            )
        }
    }

    @VisibleForTesting
    fun fetchMostCommentedRecommendations(): Single<List<TeaserStandardVerticalModel>> {
        return articleRecommendationsRepository.getRecommendations()
            .map(::mapToTeaserStandardModels)
    }

    /**
     * The current page id, when present, goes into the request set; with no metadata or id the set
     * is empty. At most 3 results are requested, starting at offset 0.
     */
    @VisibleForTesting
    fun fetchMostReadRecommendations(): Single<List<TeaserStandardVerticalModel>> {
        val articleIds = mutableSetOf<String>().apply {
            metadata?.id?.let { this.add(it) }
        }
        // A null conversion becomes an empty list, which checkRecommendationsAreNotEmpty then
        // turns into an error.
        return recommendationsUseCase.getRecommendations(
            articleIds,
            offset = 0,
            recommendationsType = RecommendationsType.MOST_READ,
            resultsLimit = 3
        )
            .map { it.toTeaserStandardVerticals() ?: emptyList() }
    }

    @VisibleForTesting
    fun fetchRecommendations(
        viewModel: TopListViewModel
    ): Single<List<TeaserStandardVerticalModel>> {
        // The when expression must cover every enum value, so adding a top-list type needs a
        // branch here.
        return when (viewModel.getModelType()) {
            TopListModel.Type.MOST_COMMENTED -> fetchMostCommentedRecommendations()
            TopListModel.Type.MOST_READ -> fetchMostReadRecommendations()
        }
    }

    @VisibleForTesting
    fun openItem(item: TopListViewModel.Item) {
        // Passes the item's offer id along with its link, unlike the partner-logo path, which
        // passes null.
        item.run { openArticle(aureusOfferId = aureusOfferId, link = link) }
    }

    @VisibleForTesting
    fun trackRecommendationsMostReadClickEvent(item: TopListViewModel.Item) {
        // Uses the clicked item's link and the metadata current at click time.
        topListTracker.trackMostReadSelect(item.link, metadata)
    }

    /**
     * Metadata is read here at call time, not when the click happened.
     */
    private fun openArticle(aureusOfferId: String?, link: Link) {
        navigationController.goToLink(
            aureusOfferId = aureusOfferId,
            link = link,
            metadata = metadata
        )
    }

    /**
     * The link may be null when the most-read list has no partner link.
     */
    private fun trackRecommendationsMostReadImpressionEvent(link: Link?) {
        topListTracker.trackMostReadImpression(link, metadata)
    }

    /**
     * show is called on subscribe. Teasers the mapper cannot turn into items are dropped, and an
     * empty result fails. hide is called once the Single terminates or is disposed. On success the
     * items go to setItems; on error the widget is released and the error logged. The load is
     * added to the class disposables, so reset and stop cancel it.
     */
    @VisibleForTesting
    fun loadRecommendations(topListViewModel: TopListViewModel) {
        fetchRecommendations(topListViewModel)
            .map { teasers -> teasers.mapNotNull(topListItemMapper::toListItem) }
            .doOnSubscribe { topListViewModel.show() }
            .doOnSuccess(::checkRecommendationsAreNotEmpty)
            .doFinally { topListViewModel.hide() }
            .doOnError { releaseWidgetViewModel(topListViewModel) }
            .subscribe(topListViewModel::setItems, Timber.Forest::e)
            .addTo(disposables)
    }

    /**
     * Thrown for an empty result from either list type, not only most commented.
     */
    class EmptyRecommendationException : Exception("Most commented recommendations are empty!")
}
